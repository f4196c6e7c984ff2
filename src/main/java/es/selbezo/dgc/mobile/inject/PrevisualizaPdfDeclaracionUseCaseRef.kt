/*
 * Subclassing Kodein's TypeReference records PrevisualizaPdfDeclaracionUseCase as a type readable
 * at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.PrevisualizaPdfDeclaracionUseCase
import org.kodein.di.TypeReference

@Suppress("ClassName")
class PrevisualizaPdfDeclaracionUseCaseRef : TypeReference<PrevisualizaPdfDeclaracionUseCase>()
