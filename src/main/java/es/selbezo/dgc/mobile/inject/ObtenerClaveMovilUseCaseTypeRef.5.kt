package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import org.kodein.di.TypeReference

/**
 * Named Kodein token for ObtenerClaveMovilUseCase, readable from superclass signature.
 */
class ObtenerClaveMovilUseCaseTypeRef : TypeReference<ObtenerClaveMovilUseCase>()
