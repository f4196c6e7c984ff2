package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase

import org.kodein.di.TypeReference

/**
 * The named subclass pins InicioSesionDebilUseCase as the type argument, which erasure would
 * otherwise drop.
 */
class InicioSesionDebilUseCaseTypeRef : TypeReference<InicioSesionDebilUseCase>()
