package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase

import org.kodein.di.TypeReference

/**
 * Refers to the wallet package ObtenerPinUseCase, not a same-named class elsewhere.
 */
class ObtenerPinUseCaseTypeReference : TypeReference<ObtenerPinUseCase>()
