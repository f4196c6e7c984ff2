package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase

import org.kodein.di.TypeReference

/**
 * Type token letting Kodein resolve TieneSesPrevioUseCase by its concrete type.
 */
class TieneSesPrevioDependency : TypeReference<TieneSesPrevioUseCase>()
