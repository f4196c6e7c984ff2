package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase

import org.kodein.di.TypeReference

/**
 * Named type token keeping InicioSesionReferenciaUseCase as the lookup key.
 */
internal class InicioSesionReferenciaUseCaseTypeReference :
  TypeReference<InicioSesionReferenciaUseCase>()
