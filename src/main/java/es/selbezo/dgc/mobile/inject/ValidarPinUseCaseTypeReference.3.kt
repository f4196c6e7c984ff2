package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinUseCase

import org.kodein.di.TypeReference

/**
 * Runtime type token for ValidarPinUseCase used by Kodein bindings and lookups.
 */
class ValidarPinUseCaseTypeReference : TypeReference<ValidarPinUseCase>()
