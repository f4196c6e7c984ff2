package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase

import org.kodein.di.TypeReference

/**
 * A named subclass keeps InicioSesionReferenciaUseCase visible to TT after type erasure.
 */
class InicioSesionReferenciaUseCaseTypeReference : TypeReference<InicioSesionReferenciaUseCase>()
