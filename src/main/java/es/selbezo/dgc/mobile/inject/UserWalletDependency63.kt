package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetJwtUseCase

import org.kodein.di.TypeReference

/**
 * Captures the [GetJwtUseCase] type for a Kodein lookup.
 */
class UserWalletDependency63 :
    TypeReference<GetJwtUseCase>()
