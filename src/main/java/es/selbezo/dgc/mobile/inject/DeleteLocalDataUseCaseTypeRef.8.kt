package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps DeleteLocalDataUseCase readable at runtime despite generic erasure.
 */
internal class DeleteLocalDataUseCaseTypeRef: TypeReference<DeleteLocalDataUseCase>()
