package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps the generic type argument at runtime despite erasure, for Kodein lookup.
 */
class ObtenerClaveMovilUseCaseTypeReference : TypeReference<ObtenerClaveMovilUseCase>()
