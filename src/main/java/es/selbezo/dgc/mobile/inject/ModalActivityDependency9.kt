package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase

import org.kodein.di.TypeReference

/**
 * Type reference used to look up BorradoresRentaUseCase in the injection context.
 */
object ModalActivityDependency9 : TypeReference<BorradoresRentaUseCase>()
