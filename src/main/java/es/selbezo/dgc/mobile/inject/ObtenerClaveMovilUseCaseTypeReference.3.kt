package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import org.kodein.di.TypeReference

/**
 * Type token for ObtenerClaveMovilUseCase, preserved by subclassing instead of erased.
 */
class ObtenerClaveMovilUseCaseTypeReference : TypeReference<ObtenerClaveMovilUseCase>()
