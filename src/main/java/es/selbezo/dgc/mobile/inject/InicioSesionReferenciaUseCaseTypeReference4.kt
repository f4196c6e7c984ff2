/*
 * Type token that lets Kodein resolve bindings for InicioSesionReferenciaUseCase.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase

import org.kodein.di.TypeReference

class InicioSesionReferenciaUseCaseTypeReference4 :
    TypeReference<InicioSesionReferenciaUseCase>()
