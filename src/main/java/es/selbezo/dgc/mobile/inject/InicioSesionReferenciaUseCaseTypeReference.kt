/*
 * Exposes the InicioSesionReferenciaUseCase type to Kodein through its generic superclass.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import org.kodein.di.TypeReference

class InicioSesionReferenciaUseCaseTypeReference : TypeReference<InicioSesionReferenciaUseCase>()
