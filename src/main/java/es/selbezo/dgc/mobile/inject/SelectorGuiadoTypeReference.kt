/*
 * Named subclass that keeps SelectorGuiadoUseCase's generic type readable at runtime for Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase

import org.kodein.di.TypeReference

class SelectorGuiadoTypeReference : TypeReference<SelectorGuiadoUseCase>()
