package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import org.kodein.di.TypeReference

/**
 * Captures DeleteLocalDataUseCase as a reified type so Kodein can resolve its binding.
 */
class DeleteLocalDataUseCaseTypeReference : TypeReference<DeleteLocalDataUseCase>()
