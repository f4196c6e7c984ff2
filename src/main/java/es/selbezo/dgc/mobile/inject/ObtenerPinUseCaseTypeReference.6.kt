package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase

import org.kodein.di.TypeReference

/**
 * Keys the lookup on the wallet package's ObtenerPinUseCase, not a same-named class.
 */
class ObtenerPinUseCaseTypeReference : TypeReference<ObtenerPinUseCase>()
