package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference de [GetUserByNifUseCase].
 */
class GetUserByNifTypeReference : TypeReference<GetUserByNifUseCase>()
