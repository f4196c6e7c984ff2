package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase

import org.kodein.di.TypeReference

/**
 * The superclass type argument, TieneSesPrevioUseCase, is what the container matches on.
 */
class TieneSesPrevioUseCaseTypeReference : TypeReference<TieneSesPrevioUseCase>()
