package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase

import org.kodein.di.TypeReference

/**
 * Fixes the type argument so Kodein reads ObtenerPinUseCase at runtime.
 */
internal class ObtenerPinUseCaseTypeRef : TypeReference<ObtenerPinUseCase>()
