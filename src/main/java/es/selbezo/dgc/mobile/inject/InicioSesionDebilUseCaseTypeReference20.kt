/*
 * TypeReference subclass that keeps InicioSesionDebilUseCase intact for Kodein lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import org.kodein.di.TypeReference

class InicioSesionDebilUseCaseTypeReference20 : TypeReference<InicioSesionDebilUseCase>()
