package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase

import org.kodein.di.TypeReference

/**
 * The type argument is recorded in the superclass signature, so Kodein can read it at runtime.
 */
class ObtenerClaveMovilUseCaseTypeReference : TypeReference<ObtenerClaveMovilUseCase>()
