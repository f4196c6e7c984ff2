package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase

import org.kodein.di.TypeReference

/**
 * Keeps the InicioSesionReferenciaUseCase type argument available for Kodein lookups after
 * erasure.
 */
class InicioSesionReferenciaTypeReference : TypeReference<InicioSesionReferenciaUseCase>()
