package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinUseCase

import org.kodein.di.TypeReference

/**
 * Points at the domain usecase package's ValidarPinUseCase, kept through the superclass signature.
 */
class ValidarPinUseCaseTypeReference : TypeReference<ValidarPinUseCase>()
