/*
 * Subclasses Kodein's TypeReference to keep SelectorGuiadoUseCase's type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import org.kodein.di.TypeReference

class SelectorGuiadoUseCaseTypeReference : TypeReference<SelectorGuiadoUseCase>()
