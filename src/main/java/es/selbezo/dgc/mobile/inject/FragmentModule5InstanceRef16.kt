/*
 * Captures SelectorGuiadoUseCase as a Kodein TypeReference, keeping its full type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import org.kodein.di.TypeReference

class FragmentModule5InstanceRef16 : TypeReference<SelectorGuiadoUseCase>()
