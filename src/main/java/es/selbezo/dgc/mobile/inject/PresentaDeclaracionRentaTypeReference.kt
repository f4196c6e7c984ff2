package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference de [PresentaDeclaracionRentaUseCase].
 *
 */
class PresentaDeclaracionRentaTypeReference : TypeReference<PresentaDeclaracionRentaUseCase>()
