package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase

import org.kodein.di.TypeReference

/**
 * The subclass keeps SelectorGuiadoUseCase in class metadata so Kodein can resolve it.
 */
internal class SelectorGuiadoUseCaseTypeRef : TypeReference<SelectorGuiadoUseCase>()
