package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * Captures GetTitularUseCase through the superclass; giving it a type parameter loses that.
 */
class GetTitularUseCaseTypeReference : TypeReference<GetTitularUseCase>()
