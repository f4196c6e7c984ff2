package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase

import org.kodein.di.TypeReference

/**
 * Kodein key for EstadoCivilUseCase, read from this subclass's generic signature.
 */
class EstadoCivilUseCaseTypeReference : TypeReference<EstadoCivilUseCase>()
