package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase

import org.kodein.di.TypeReference

/**
 * The concrete subclass lets Kodein read ObtenerPinUseCase from its superclass at runtime.
 */
class ObtenerPinUseCaseTypeReference : TypeReference<ObtenerPinUseCase>()
