/*
 * Records GetValueFromKeyChainUseCase as a Kodein type token for typed lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase

import org.kodein.di.TypeReference

class GetValueFromKeyChainUseCaseRef45 : TypeReference<GetValueFromKeyChainUseCase>()
