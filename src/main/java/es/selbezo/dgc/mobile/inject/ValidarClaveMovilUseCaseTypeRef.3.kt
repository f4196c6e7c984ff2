package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing preserves ValidarClaveMovilUseCase past erasure for the Kodein lookup by type.
 */
internal class ValidarClaveMovilUseCaseTypeRef : TypeReference<ValidarClaveMovilUseCase>()
