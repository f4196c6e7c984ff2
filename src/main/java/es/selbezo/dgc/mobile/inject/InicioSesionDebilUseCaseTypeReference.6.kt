package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase

import org.kodein.di.TypeReference

/**
 * The subclass captures InicioSesionDebilUseCase in its superclass for the untagged lookup.
 */
class InicioSesionDebilUseCaseTypeReference : TypeReference<InicioSesionDebilUseCase>()
