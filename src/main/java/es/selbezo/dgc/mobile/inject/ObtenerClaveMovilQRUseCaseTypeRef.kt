/*
 * Captures ObtenerClaveMovilQRUseCase as a Kodein TypeReference, keeping its generic type
 * available at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilQRUseCase
import org.kodein.di.TypeReference

internal class ObtenerClaveMovilQRUseCaseTypeRef : TypeReference<ObtenerClaveMovilQRUseCase>()
