package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import org.kodein.di.TypeReference

/**
 * Kodein TypeReference subclass that keeps ValidarPinUseCase as a runtime-readable type.
 */
@Suppress("ClassName")
class ValidarPinUseCaseRef : TypeReference<ValidarPinUseCase>()
