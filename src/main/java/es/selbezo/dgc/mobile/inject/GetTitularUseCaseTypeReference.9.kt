package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * Refers to the wallet package GetTitularUseCase; the key is this exact type.
 */
class GetTitularUseCaseTypeReference : TypeReference<GetTitularUseCase>()
