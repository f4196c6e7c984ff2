/*
 * Captures SelectorGuiadoUseCase for type-based retrieval from the Kodein container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import org.kodein.di.TypeReference

class SelectorGuiadoUseCaseTypeReference20 : TypeReference<SelectorGuiadoUseCase>()
