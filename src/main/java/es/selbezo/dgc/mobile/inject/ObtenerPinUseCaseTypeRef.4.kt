package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import org.kodein.di.TypeReference

/**
 * Type token for ObtenerPinUseCase; subclassing keeps its type argument visible.
 */
class ObtenerPinUseCaseTypeRef : TypeReference<ObtenerPinUseCase>()
