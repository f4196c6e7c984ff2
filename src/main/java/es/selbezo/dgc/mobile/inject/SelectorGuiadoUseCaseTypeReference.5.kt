package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase

import org.kodein.di.TypeReference

/**
 * Keeps SelectorGuiadoUseCase visible through the superclass signature for runtime binding lookup.
 */
class SelectorGuiadoUseCaseTypeReference : TypeReference<SelectorGuiadoUseCase>()
