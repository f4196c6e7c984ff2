/*
 * Captures ObtenerClaveMovilUseCase so Kodein can find its binding by type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import org.kodein.di.TypeReference

class ObtenerClaveMovilUseCaseTypeReference20 : TypeReference<ObtenerClaveMovilUseCase>()
