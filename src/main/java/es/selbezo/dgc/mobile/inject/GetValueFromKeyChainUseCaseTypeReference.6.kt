package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase

import org.kodein.di.TypeReference

/**
 * The concrete subclass lets Kodein recover GetValueFromKeyChainUseCase as a full type at runtime.
 */
class GetValueFromKeyChainUseCaseTypeReference : TypeReference<GetValueFromKeyChainUseCase>()
