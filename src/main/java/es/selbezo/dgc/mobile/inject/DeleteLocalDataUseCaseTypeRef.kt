/*
 * Captures DeleteLocalDataUseCase as a Kodein TypeReference for runtime type lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import org.kodein.di.TypeReference

internal class DeleteLocalDataUseCaseTypeRef : TypeReference<DeleteLocalDataUseCase>()
