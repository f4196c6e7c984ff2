package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase

import org.kodein.di.TypeReference

/**
 * Keeps AutenticaDniNieContrasteUseCase as a reified supertype argument for Kodein type matching.
 */
class AutenticaDniNieContrasteUseCaseTypeReference : TypeReference<AutenticaDniNieContrasteUseCase>()
