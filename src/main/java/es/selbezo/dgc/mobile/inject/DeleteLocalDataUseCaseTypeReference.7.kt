package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase

import org.kodein.di.TypeReference

/**
 * The concrete subclass keeps DeleteLocalDataUseCase readable at runtime through its generic
 * superclass.
 */
class DeleteLocalDataUseCaseTypeReference : TypeReference<DeleteLocalDataUseCase>()
