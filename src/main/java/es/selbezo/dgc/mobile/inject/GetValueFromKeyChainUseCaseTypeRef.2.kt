package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing preserves GetValueFromKeyChainUseCase past erasure for the Kodein lookup by type.
 */
internal class GetValueFromKeyChainUseCaseTypeRef : TypeReference<GetValueFromKeyChainUseCase>()
