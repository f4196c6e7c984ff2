package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase

import org.kodein.di.TypeReference

/**
 * A named subclass keeps ObtenerPinUseCase readable from its generic supertype.
 */
class ObtenerPinUseCaseTypeReference: TypeReference<ObtenerPinUseCase>()
