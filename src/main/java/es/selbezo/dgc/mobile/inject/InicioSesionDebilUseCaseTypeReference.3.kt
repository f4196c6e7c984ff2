package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import org.kodein.di.TypeReference

/**
 * Type token for InicioSesionDebilUseCase; the generic argument is read at runtime.
 */
class InicioSesionDebilUseCaseTypeReference : TypeReference<InicioSesionDebilUseCase>()
