package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps GetValueFromKeyChainUseCase readable at runtime despite generic erasure.
 */
internal class GetValueFromKeyChainUseCaseTypeRef: TypeReference<GetValueFromKeyChainUseCase>()
