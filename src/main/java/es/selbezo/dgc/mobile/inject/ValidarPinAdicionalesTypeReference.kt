package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference de [ValidarPinAdicionalesUseCase].
 *
 */
class ValidarPinAdicionalesTypeReference : TypeReference<ValidarPinAdicionalesUseCase>()
