/*
 * Subclasses Kodein's TypeReference to keep ObtenerClaveMovilUseCase's type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import org.kodein.di.TypeReference

class ObtenerClaveMovilUseCaseTypeReference : TypeReference<ObtenerClaveMovilUseCase>()
