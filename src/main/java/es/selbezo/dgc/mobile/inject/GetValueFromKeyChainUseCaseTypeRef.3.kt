package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import org.kodein.di.TypeReference

/**
 * Type token for GetValueFromKeyChainUseCase; erasure would drop it without this subclass.
 */
class GetValueFromKeyChainUseCaseTypeRef : TypeReference<GetValueFromKeyChainUseCase>()
