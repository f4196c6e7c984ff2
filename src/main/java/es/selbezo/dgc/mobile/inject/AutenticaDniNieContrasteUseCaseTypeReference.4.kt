package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase

import org.kodein.di.TypeReference

/**
 * Type token keying AutenticaDniNieContrasteUseCase bindings inside the Kodein container.
 */
class AutenticaDniNieContrasteUseCaseTypeReference : TypeReference<AutenticaDniNieContrasteUseCase>()
