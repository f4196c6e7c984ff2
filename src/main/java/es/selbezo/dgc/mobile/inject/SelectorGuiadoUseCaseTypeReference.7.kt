package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing preserves SelectorGuiadoUseCase in the generic superclass for runtime lookup.
 */
class SelectorGuiadoUseCaseTypeReference : TypeReference<SelectorGuiadoUseCase>()
