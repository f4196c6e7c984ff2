package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase

import org.kodein.di.TypeReference

/**
 * Captures InicioSesionReferenciaUseCase as a type token, shared as one object instance.
 */
object InicioSesionReferenciaUseCaseTypeReference : TypeReference<InicioSesionReferenciaUseCase>() {}
