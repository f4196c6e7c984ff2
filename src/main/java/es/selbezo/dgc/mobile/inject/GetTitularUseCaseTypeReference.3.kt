package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * Keeps GetTitularUseCase as a reified type argument for Kodein lookups.
 */
class GetTitularUseCaseTypeReference : TypeReference<GetTitularUseCase>()
