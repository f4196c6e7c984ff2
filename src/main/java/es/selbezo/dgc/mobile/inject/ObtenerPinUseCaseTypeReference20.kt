/*
 * Type reference for the wallet package's ObtenerPinUseCase, used when building TT tokens.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import org.kodein.di.TypeReference

class ObtenerPinUseCaseTypeReference20 : TypeReference<ObtenerPinUseCase>()
