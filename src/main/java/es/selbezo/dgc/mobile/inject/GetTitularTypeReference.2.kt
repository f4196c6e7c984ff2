package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * Reusable type token; the subclass keeps GetTitularUseCase visible at runtime despite erasure.
 */
class GetTitularTypeReference : TypeReference<GetTitularUseCase>()
