/*
 * Captures InicioSesionDebilUseCase as a Kodein type token that survives generic erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase

import org.kodein.di.TypeReference

class InicioSesionDebilUseCaseTypeRef : TypeReference<InicioSesionDebilUseCase>()
