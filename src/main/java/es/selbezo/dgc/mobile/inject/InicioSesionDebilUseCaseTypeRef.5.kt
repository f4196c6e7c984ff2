package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import org.kodein.di.TypeReference

/**
 * Type token whose superclass signature carries InicioSesionDebilUseCase for resolution.
 */
class InicioSesionDebilUseCaseTypeRef : TypeReference<InicioSesionDebilUseCase>()
