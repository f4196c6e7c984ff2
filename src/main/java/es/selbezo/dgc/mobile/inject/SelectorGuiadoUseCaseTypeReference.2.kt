package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase

import org.kodein.di.TypeReference

/**
 * Keeps SelectorGuiadoUseCase as a reified type argument for Kodein lookups.
 */
class SelectorGuiadoUseCaseTypeReference : TypeReference<SelectorGuiadoUseCase>()
