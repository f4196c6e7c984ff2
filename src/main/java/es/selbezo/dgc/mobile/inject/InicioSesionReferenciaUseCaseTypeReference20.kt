/*
 * Also refers to InicioSesionReferenciaUseCase, so it names the same type as the class without the
 * suffix.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import org.kodein.di.TypeReference

class InicioSesionReferenciaUseCaseTypeReference20 : TypeReference<InicioSesionReferenciaUseCase>()
