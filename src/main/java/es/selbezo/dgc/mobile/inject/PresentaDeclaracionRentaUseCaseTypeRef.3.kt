package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps PresentaDeclaracionRentaUseCase readable at runtime despite generic
 * erasure.
 */
internal class PresentaDeclaracionRentaUseCaseTypeRef: TypeReference<PresentaDeclaracionRentaUseCase>()
