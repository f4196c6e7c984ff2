package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import org.kodein.di.TypeReference

/**
 * Named subclass keeps the GetTitularUseCase type argument readable at runtime despite erasure.
 */
class GetTitularUseCaseTypeReference : TypeReference<GetTitularUseCase>()
