/*
 * Subclasses Kodein's TypeReference to keep InicioSesionDebilUseCase's type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import org.kodein.di.TypeReference

class InicioSesionDebilUseCaseTypeReference : TypeReference<InicioSesionDebilUseCase>()
