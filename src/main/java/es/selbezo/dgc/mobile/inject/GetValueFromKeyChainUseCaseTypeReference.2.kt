package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase

import org.kodein.di.TypeReference

/**
 * Keeps GetValueFromKeyChainUseCase as a reified type argument for Kodein lookups.
 */
class GetValueFromKeyChainUseCaseTypeReference : TypeReference<GetValueFromKeyChainUseCase>()
