package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import org.kodein.di.TypeReference

/**
 * Superclass argument preserves InicioSesionDebilUseCase for Kodein type-token construction.
 */
internal class InicioSesionDebilUseCaseTypeReference : TypeReference<InicioSesionDebilUseCase>()
