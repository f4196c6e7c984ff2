package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * GetTitularUseCase comes from the wallet package, not the main usecase package.
 */
class GetTitularUseCaseTypeRef : TypeReference<GetTitularUseCase>()
