/*
 * Captures TieneSesPrevioUseCase as a runtime generic type for Kodein's type-based binding
 * lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import org.kodein.di.TypeReference

class TieneSesPrevioUseCaseTypeRef : TypeReference<TieneSesPrevioUseCase>()
