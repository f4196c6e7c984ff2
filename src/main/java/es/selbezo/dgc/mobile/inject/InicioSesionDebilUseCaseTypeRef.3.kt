package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase

import org.kodein.di.TypeReference

/**
 * The subclass keeps InicioSesionDebilUseCase in class metadata so Kodein can resolve it.
 */
internal class InicioSesionDebilUseCaseTypeRef : TypeReference<InicioSesionDebilUseCase>()
