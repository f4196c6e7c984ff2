/*
 * Captures InicioSesionReferenciaUseCase as a Kodein type token, so the type survives generic
 * erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase

import org.kodein.di.TypeReference

class InicioSesionReferenciaUseCaseTypeRef : TypeReference<InicioSesionReferenciaUseCase>()
