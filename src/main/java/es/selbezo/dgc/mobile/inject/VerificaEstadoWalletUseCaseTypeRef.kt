/*
 * Captures VerificaEstadoWalletUseCase as a Kodein TypeReference, keeping its generic type
 * available at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.VerificaEstadoWalletUseCase
import org.kodein.di.TypeReference

internal class VerificaEstadoWalletUseCaseTypeRef : TypeReference<VerificaEstadoWalletUseCase>()
