package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase

import org.kodein.di.TypeReference

/**
 * Subclass carries PresentaDeclaracionRentaUseCase through erasure so the container can match its
 * binding.
 */
class PresentaDeclaracionRentaUseCaseTypeReference : TypeReference<PresentaDeclaracionRentaUseCase>()
