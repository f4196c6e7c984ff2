package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase

import org.kodein.di.TypeReference

/**
 * Named type token keeping InicioSesionDebilUseCase as the lookup key.
 */
internal class InicioSesionDebilUseCaseTypeReference : TypeReference<InicioSesionDebilUseCase>()
