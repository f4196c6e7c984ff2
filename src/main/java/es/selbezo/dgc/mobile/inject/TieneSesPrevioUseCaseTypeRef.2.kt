package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase

import org.kodein.di.TypeReference

/**
 * Carries TieneSesPrevioUseCase as its superclass type argument for runtime lookup.
 */
class TieneSesPrevioUseCaseTypeRef : TypeReference<TieneSesPrevioUseCase>()
