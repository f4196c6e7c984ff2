/*
 * Kodein reads ValidarPinAdicionalesUseCase from this subclass's superclass type argument when
 * matching bindings.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import org.kodein.di.TypeReference

class ValidarPinAdicionalesUseCaseTypeRef : TypeReference<ValidarPinAdicionalesUseCase>()
