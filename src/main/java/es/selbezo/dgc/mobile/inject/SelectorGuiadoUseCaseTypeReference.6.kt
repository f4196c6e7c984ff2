package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase

import org.kodein.di.TypeReference

/**
 * Keeps SelectorGuiadoUseCase available after erasure so Kodein can match bindings.
 */
class SelectorGuiadoUseCaseTypeReference : TypeReference<SelectorGuiadoUseCase>()
