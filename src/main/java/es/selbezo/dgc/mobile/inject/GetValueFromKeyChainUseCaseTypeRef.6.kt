package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import org.kodein.di.TypeReference

/**
 * Reusable Kodein token for GetValueFromKeyChainUseCase, avoiding anonymous subclasses.
 */
class GetValueFromKeyChainUseCaseTypeRef : TypeReference<GetValueFromKeyChainUseCase>()
