package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeping DeleteLocalDataUseCase as a runtime-visible generic type for Kodein
 * lookups.
 */
class DeleteLocalDataUseCaseTypeReference :
    TypeReference<DeleteLocalDataUseCase>()
