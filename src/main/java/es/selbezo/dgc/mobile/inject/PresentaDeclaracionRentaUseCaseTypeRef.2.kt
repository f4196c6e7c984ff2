package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase

import org.kodein.di.TypeReference

/**
 * Named type key, so PresentaDeclaracionRentaUseCase need not be captured anonymously.
 */
class PresentaDeclaracionRentaUseCaseTypeRef : TypeReference<PresentaDeclaracionRentaUseCase>()
