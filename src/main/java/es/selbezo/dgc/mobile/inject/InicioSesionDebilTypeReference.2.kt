package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing records InicioSesionDebilUseCase in the superclass, so erasure does not lose it.
 */
class InicioSesionDebilTypeReference : TypeReference<InicioSesionDebilUseCase>()
