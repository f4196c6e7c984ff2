/*
 * TypeReference subclass naming ValidarClaveMovilUseCase for the DI container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import org.kodein.di.TypeReference

class ValidarClaveMovilUseCaseTypeReference20 : TypeReference<ValidarClaveMovilUseCase>()
