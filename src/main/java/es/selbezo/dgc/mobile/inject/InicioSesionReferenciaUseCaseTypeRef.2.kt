package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase

import org.kodein.di.TypeReference

/**
 * type reference for [InicioSesionReferenciaUseCase]
 */
internal class InicioSesionReferenciaUseCaseTypeRef : TypeReference<InicioSesionReferenciaUseCase>()
