/*
 * Subclasses Kodein's TypeReference so GetValueFromKeyChainUseCase's type stays readable at
 * runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import org.kodein.di.TypeReference

class GetValueFromKeyChainUseCaseTypeReference : TypeReference<GetValueFromKeyChainUseCase>()
