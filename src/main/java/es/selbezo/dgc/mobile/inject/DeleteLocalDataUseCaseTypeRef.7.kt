package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import org.kodein.di.TypeReference

/**
 * Reusable type token; the concrete type argument must stay for lookup.
 */
class DeleteLocalDataUseCaseTypeRef : TypeReference<DeleteLocalDataUseCase>()
