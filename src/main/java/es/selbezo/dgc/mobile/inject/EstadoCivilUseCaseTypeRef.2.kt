package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase

import org.kodein.di.TypeReference

/**
 * Runtime type key identifying EstadoCivilUseCase bindings despite generic erasure.
 */
class EstadoCivilUseCaseTypeRef : TypeReference<EstadoCivilUseCase>()
