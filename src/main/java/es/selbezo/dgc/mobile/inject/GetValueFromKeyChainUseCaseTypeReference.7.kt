package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase

import org.kodein.di.TypeReference

/**
 * Named subclass keeps GetValueFromKeyChainUseCase as its generic argument at runtime, despite
 * erasure.
 */
class GetValueFromKeyChainUseCaseTypeReference : TypeReference<GetValueFromKeyChainUseCase>()
