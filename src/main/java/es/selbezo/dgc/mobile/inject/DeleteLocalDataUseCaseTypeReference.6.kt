package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps DeleteLocalDataUseCase readable at runtime for Kodein lookup.
 */
class DeleteLocalDataUseCaseTypeReference : TypeReference<DeleteLocalDataUseCase>()
