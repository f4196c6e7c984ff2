package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing fixes the type argument, so DeleteLocalDataUseCase stays readable at run time
 * despite erasure.
 */
class DeleteLocalDataUseCaseTypeRef : TypeReference<DeleteLocalDataUseCase>()
