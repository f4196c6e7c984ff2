package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase

import org.kodein.di.TypeReference

/**
 * Used with TT to resolve GetValueFromKeyChainUseCase, keeping its type after erasure.
 */
class GetValueFromKeyChainUseCaseTypeReference : TypeReference<GetValueFromKeyChainUseCase>()
