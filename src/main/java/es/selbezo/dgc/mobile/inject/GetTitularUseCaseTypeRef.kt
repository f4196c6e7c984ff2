package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * type reference for [GetTitularUseCase]
 */
internal class GetTitularUseCaseTypeRef : TypeReference<GetTitularUseCase>()
