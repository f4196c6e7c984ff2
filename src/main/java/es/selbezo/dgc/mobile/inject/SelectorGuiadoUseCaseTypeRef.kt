/*
 * Captures SelectorGuiadoUseCase as a Kodein type token that survives generic erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase

import org.kodein.di.TypeReference

class SelectorGuiadoUseCaseTypeRef : TypeReference<SelectorGuiadoUseCase>()
