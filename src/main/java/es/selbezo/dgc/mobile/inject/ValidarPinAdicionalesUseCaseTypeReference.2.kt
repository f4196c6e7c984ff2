package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase

import org.kodein.di.TypeReference

/**
 * Keeps ValidarPinAdicionalesUseCase, distinct from ValidarPinUseCase, as its own runtime lookup
 * key.
 */
class ValidarPinAdicionalesUseCaseTypeReference : TypeReference<ValidarPinAdicionalesUseCase>()
