package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinUseCase

import org.kodein.di.TypeReference

/**
 * Gives Kodein ValidarPinUseCase as the type to resolve at runtime.
 */
class ValidarPinUseCaseTypeReference : TypeReference<ValidarPinUseCase>()
