package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase

import org.kodein.di.TypeReference

/**
 * Keeps ObtenerClaveMovilUseCase as a reified type argument for Kodein lookups.
 */
class ObtenerClaveMovilUseCaseTypeReference : TypeReference<ObtenerClaveMovilUseCase>()
