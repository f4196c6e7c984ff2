/*
 * This TypeReference subclass keeps PresentaDeclaracionRentaUseCase available at runtime for
 * Kodein binding resolution.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import org.kodein.di.TypeReference

class PresentaDeclaracionRentaUseCaseTypeRef : TypeReference<PresentaDeclaracionRentaUseCase>()
