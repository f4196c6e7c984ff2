package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase

import org.kodein.di.TypeReference

/**
 * Lets Kodein resolve AutenticaDniNieContrasteUseCase by its exact declared type.
 */
class AutenticaDniNieContrasteUseCaseTypeReference : TypeReference<AutenticaDniNieContrasteUseCase>()
