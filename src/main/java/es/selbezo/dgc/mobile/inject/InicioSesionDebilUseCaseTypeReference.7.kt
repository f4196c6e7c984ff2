package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing fixes InicioSesionDebilUseCase in the superclass, so it stays visible after erasure.
 */
class InicioSesionDebilUseCaseTypeReference : TypeReference<InicioSesionDebilUseCase>()
