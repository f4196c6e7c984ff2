package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase

import org.kodein.di.TypeReference

/**
 * The subclass records ObtenerClaveMovilUseCase as a supertype argument for Kodein lookups.
 */
class ObtenerClaveMovilUseCaseTypeRef : TypeReference<ObtenerClaveMovilUseCase>()
