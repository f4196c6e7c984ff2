package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import org.kodein.di.TypeReference

/**
 * Subclassing keeps DeleteLocalDataUseCase as a runtime type token despite generic erasure.
 */
class DeleteLocalDataUseCaseTypeRef : TypeReference<DeleteLocalDataUseCase>()
