package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase

import org.kodein.di.TypeReference

/**
 * A named subclass lets TT resolve EstadoCivilUseCase from its generic superclass.
 */
class EstadoCivilUseCaseTypeReference: TypeReference<EstadoCivilUseCase>()
