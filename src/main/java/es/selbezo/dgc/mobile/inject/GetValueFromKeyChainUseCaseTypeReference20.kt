/*
 * Holds GetValueFromKeyChainUseCase as a reified type so TT can build its token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import org.kodein.di.TypeReference

class GetValueFromKeyChainUseCaseTypeReference20 : TypeReference<GetValueFromKeyChainUseCase>()
