package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase

import org.kodein.di.TypeReference

/**
 * The subclass keeps DeleteLocalDataUseCase in class metadata so Kodein can resolve it.
 */
internal class DeleteLocalDataUseCaseTypeRef : TypeReference<DeleteLocalDataUseCase>()
