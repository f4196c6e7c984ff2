/*
 * Runtime type token for looking up ObtenerPinUseCase bindings in Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase

import org.kodein.di.TypeReference

class ObtenerPinUseCaseTypeReference : TypeReference<ObtenerPinUseCase>()
