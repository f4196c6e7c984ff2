package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * Type reference for obtaining the use case for obtaining the owner of the wallet by using the DI
 * library.
 */
class GetTitularUseCaseTypeReference : TypeReference<GetTitularUseCase>()
