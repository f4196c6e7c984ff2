/*
 * Captures VerificaTitulablesUseCase as a Kodein TypeReference, keeping its generic type available
 * at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.VerificaTitulablesUseCase
import org.kodein.di.TypeReference

internal class VerificaTitulablesUseCaseTypeRef : TypeReference<VerificaTitulablesUseCase>()
