package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing preserves ObtenerPinUseCase past erasure for the Kodein lookup by type.
 */
internal class ObtenerPinUseCaseTypeRef : TypeReference<ObtenerPinUseCase>()
