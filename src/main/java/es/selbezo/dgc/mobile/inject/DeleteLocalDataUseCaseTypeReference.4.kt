package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import org.kodein.di.TypeReference

/**
 * Captures DeleteLocalDataUseCase so the matching untagged binding is selected by type.
 */
internal class DeleteLocalDataUseCaseTypeReference : TypeReference<DeleteLocalDataUseCase>()
