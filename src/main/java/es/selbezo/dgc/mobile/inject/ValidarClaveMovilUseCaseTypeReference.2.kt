package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import org.kodein.di.TypeReference

/**
 * Captures ValidarClaveMovilUseCase so Kodein can resolve its untagged binding by type.
 */
class ValidarClaveMovilUseCaseTypeReference : TypeReference<ValidarClaveMovilUseCase>()
