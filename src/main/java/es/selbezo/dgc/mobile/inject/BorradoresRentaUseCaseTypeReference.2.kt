package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase

import org.kodein.di.TypeReference

/**
 * Without this subclass, BorradoresRentaUseCase would be erased and unusable as a lookup key.
 */
class BorradoresRentaUseCaseTypeReference : TypeReference<BorradoresRentaUseCase>()
