package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinUseCase

import org.kodein.di.TypeReference

/**
 * The generic argument survives erasure because this subclass fixes it in the superclass.
 */
class ValidarPinUseCaseTypeReference : TypeReference<ValidarPinUseCase>()
