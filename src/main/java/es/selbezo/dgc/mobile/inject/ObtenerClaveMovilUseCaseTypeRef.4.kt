package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase

import org.kodein.di.TypeReference

/**
 * The named subclass pins ObtenerClaveMovilUseCase as the type argument, which survives erasure.
 */
class ObtenerClaveMovilUseCaseTypeRef : TypeReference<ObtenerClaveMovilUseCase>()
