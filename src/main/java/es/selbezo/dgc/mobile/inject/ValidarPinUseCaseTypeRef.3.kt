package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import org.kodein.di.TypeReference

/**
 * Kodein reads ValidarPinUseCase from this class's generic superclass declaration.
 */
class ValidarPinUseCaseTypeRef : TypeReference<ValidarPinUseCase>()
