package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * Captures wallet GetTitularUseCase as a type token, shared as one object instance.
 */
object GetTitularUseCaseTypeReference : TypeReference<GetTitularUseCase>() {}
