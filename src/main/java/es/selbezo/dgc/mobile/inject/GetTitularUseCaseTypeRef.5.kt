package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * Captures the wallet GetTitularUseCase type so Kodein matches its binding.
 */
class GetTitularUseCaseTypeRef : TypeReference<GetTitularUseCase>()
