package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase

import org.kodein.di.TypeReference

/**
 * type reference for [InicioSesionDebilUseCase]
 */
internal class InicioSesionDebilUseCaseTypeRef : TypeReference<InicioSesionDebilUseCase>()
