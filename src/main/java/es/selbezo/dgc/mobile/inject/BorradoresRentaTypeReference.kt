package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference de [BorradoresRentaUseCase].
 *
 */
class BorradoresRentaTypeReference : TypeReference<BorradoresRentaUseCase>()
