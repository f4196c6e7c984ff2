package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase

import org.kodein.di.TypeReference

/**
 * Erasure-proof type key for resolving BorradoresRentaUseCase from the container.
 */
class BorradoresRentaUseCaseTypeRef : TypeReference<BorradoresRentaUseCase>()
