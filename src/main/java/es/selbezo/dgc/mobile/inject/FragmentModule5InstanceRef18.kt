/*
 * Captures ObtenerClaveMovilUseCase as a Kodein TypeReference, keeping its full type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import org.kodein.di.TypeReference

class FragmentModule5InstanceRef18 : TypeReference<ObtenerClaveMovilUseCase>()
