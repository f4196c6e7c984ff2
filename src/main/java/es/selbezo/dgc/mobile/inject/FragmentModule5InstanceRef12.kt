/*
 * Captures InicioSesionDebilUseCase as a Kodein TypeReference, keeping its full type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import org.kodein.di.TypeReference

class FragmentModule5InstanceRef12 : TypeReference<InicioSesionDebilUseCase>()
