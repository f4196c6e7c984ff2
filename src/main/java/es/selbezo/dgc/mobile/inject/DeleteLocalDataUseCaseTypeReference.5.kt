package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing records DeleteLocalDataUseCase as a type argument still readable at runtime despite
 * erasure.
 */
class DeleteLocalDataUseCaseTypeReference : TypeReference<DeleteLocalDataUseCase>()
