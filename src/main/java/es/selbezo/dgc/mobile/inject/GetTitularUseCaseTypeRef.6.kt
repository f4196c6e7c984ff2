package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * Subclass keeps GetTitularUseCase as a readable type argument for Kodein.
 */
class GetTitularUseCaseTypeRef : TypeReference<GetTitularUseCase>()
