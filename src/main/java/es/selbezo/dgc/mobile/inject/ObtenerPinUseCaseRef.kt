/*
 * Kodein TypeReference subclass that keeps the wallet ObtenerPinUseCase as a runtime-readable
 * type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import org.kodein.di.TypeReference

@Suppress("ClassName")
class ObtenerPinUseCaseRef : TypeReference<ObtenerPinUseCase>()
