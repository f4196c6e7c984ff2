/*
 * Captures ValidarClaveMovilUseCase as a Kodein TypeReference for runtime type lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import org.kodein.di.TypeReference

internal class ValidarClaveMovilUseCaseTypeRef : TypeReference<ValidarClaveMovilUseCase>()
