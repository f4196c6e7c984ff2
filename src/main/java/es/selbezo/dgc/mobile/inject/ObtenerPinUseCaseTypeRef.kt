/*
 * Captures ObtenerPinUseCase as a Kodein TypeReference for runtime type lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import org.kodein.di.TypeReference

internal class ObtenerPinUseCaseTypeRef : TypeReference<ObtenerPinUseCase>()
