package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase

import org.kodein.di.TypeReference

/**
 * GetTitularUseCase stays readable at runtime as this class's generic superclass argument.
 */
class GetTitularUseCaseTypeReference : TypeReference<GetTitularUseCase>()
