/*
 * Captures ObtenerClaveMovilUseCase as a Kodein TypeReference for runtime type lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import org.kodein.di.TypeReference

internal class ObtenerClaveMovilUseCaseTypeRef : TypeReference<ObtenerClaveMovilUseCase>()
