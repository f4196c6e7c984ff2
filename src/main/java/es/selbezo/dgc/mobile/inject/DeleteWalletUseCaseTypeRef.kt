/*
 * Captures DeleteWalletUseCase as a Kodein TypeReference for runtime type lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import org.kodein.di.TypeReference

internal class DeleteWalletUseCaseTypeRef : TypeReference<DeleteWalletUseCase>()
