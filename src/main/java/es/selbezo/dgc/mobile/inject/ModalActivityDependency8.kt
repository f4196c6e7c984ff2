package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase

import org.kodein.di.TypeReference

/**
 * Type reference used to look up TieneSesPrevioUseCase in the injection context.
 */
object ModalActivityDependency8 : TypeReference<TieneSesPrevioUseCase>()
