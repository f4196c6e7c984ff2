package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase

import org.kodein.di.TypeReference

/**
 * Named subclass keeps EstadoCivilUseCase as its generic argument at runtime, despite erasure.
 */
class EstadoCivilUseCaseTypeReference : TypeReference<EstadoCivilUseCase>()
