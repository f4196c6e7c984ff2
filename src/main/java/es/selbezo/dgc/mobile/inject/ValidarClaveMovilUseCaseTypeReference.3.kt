package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing fixes ValidarClaveMovilUseCase so it survives erasure for Kodein's runtime lookup.
 */
class ValidarClaveMovilUseCaseTypeReference : TypeReference<ValidarClaveMovilUseCase>()
