package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * Runtime type token for the wallet package's GetTitularUseCase, not another same-named class.
 */
class GetTitularUseCaseTypeReference : TypeReference<GetTitularUseCase>()
