package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase

import org.kodein.di.TypeReference

/**
 * Captures DeleteLocalDataUseCase as a runtime type for Kodein lookups.
 */
internal class DeleteLocalDataUseCaseTypeRef : TypeReference<DeleteLocalDataUseCase>()
