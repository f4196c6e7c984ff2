package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase

import org.kodein.di.TypeReference

/**
 * References the wallet package's ObtenerPinUseCase; the import decides which class matches.
 */
class ObtenerPinUseCaseTypeReference : TypeReference<ObtenerPinUseCase>()
