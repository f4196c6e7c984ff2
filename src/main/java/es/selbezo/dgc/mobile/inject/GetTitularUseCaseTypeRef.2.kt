package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * Captures GetTitularUseCase as a runtime type token for Kodein bindings.
 */
class GetTitularUseCaseTypeRef : TypeReference<GetTitularUseCase>()
