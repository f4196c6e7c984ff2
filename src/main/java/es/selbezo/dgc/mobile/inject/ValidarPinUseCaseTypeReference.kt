/*
 * Captures ValidarPinUseCase as a runtime type for Kodein's TT lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import org.kodein.di.TypeReference

class ValidarPinUseCaseTypeReference : TypeReference<ValidarPinUseCase>()
