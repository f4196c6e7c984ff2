/*
 * Kodein TypeReference subclass whose generic superclass keeps SelectorGuiadoUseCase's full type
 * after erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase

import org.kodein.di.TypeReference

class InlinedInstanceRef47_19 : TypeReference<SelectorGuiadoUseCase>()
