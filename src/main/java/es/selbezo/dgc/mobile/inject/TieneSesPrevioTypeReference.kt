package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference de [TieneSesPrevioUseCase].
 *
 */
class TieneSesPrevioTypeReference : TypeReference<TieneSesPrevioUseCase>()
