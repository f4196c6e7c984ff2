package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import org.kodein.di.TypeReference

/**
 * Captures ObtenerPinUseCase at runtime so the container can match it.
 */
class ObtenerPinUseCaseTypeReference : TypeReference<ObtenerPinUseCase>()
