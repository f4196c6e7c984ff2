package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps GetValueFromKeyChainUseCase in the generic superclass, where it can be read at
 * run time.
 */
class GetValueFromKeyChainUseCaseTypeRef : TypeReference<GetValueFromKeyChainUseCase>()
