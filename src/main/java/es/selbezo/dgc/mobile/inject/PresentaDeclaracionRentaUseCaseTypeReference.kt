/*
 * Keeps PresentaDeclaracionRentaUseCase's type available at runtime for the Kodein container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import org.kodein.di.TypeReference

class PresentaDeclaracionRentaUseCaseTypeReference : TypeReference<PresentaDeclaracionRentaUseCase>()
