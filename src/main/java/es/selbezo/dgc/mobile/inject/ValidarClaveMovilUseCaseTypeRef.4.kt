package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import org.kodein.di.TypeReference

/**
 * Subclass preserves ValidarClaveMovilUseCase as the looked-up type after erasure.
 */
class ValidarClaveMovilUseCaseTypeRef : TypeReference<ValidarClaveMovilUseCase>()
