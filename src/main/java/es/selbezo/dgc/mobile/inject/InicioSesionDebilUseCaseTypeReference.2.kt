package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase

import org.kodein.di.TypeReference

/**
 * Keeps InicioSesionDebilUseCase as a reified type argument for Kodein lookups.
 */
class InicioSesionDebilUseCaseTypeReference : TypeReference<InicioSesionDebilUseCase>()
