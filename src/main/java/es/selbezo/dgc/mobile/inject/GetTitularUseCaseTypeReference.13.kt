package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * The concrete subclass keeps GetTitularUseCase visible at runtime despite generic erasure.
 */
class GetTitularUseCaseTypeReference : TypeReference<GetTitularUseCase>()
