package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase

import org.kodein.di.TypeReference

/**
 * type reference for [SelectorGuiadoUseCase]
 */
internal class SelectorGuiadoUseCaseTypeRef : TypeReference<SelectorGuiadoUseCase>()
