/*
 * Subclasses Kodein's TypeReference to keep ValidarClaveMovilUseCase's type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import org.kodein.di.TypeReference

class ValidarClaveMovilUseCaseTypeReference : TypeReference<ValidarClaveMovilUseCase>()
