package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase

import org.kodein.di.TypeReference

/**
 * TypeReference de [GetUsersFromDbUseCase].
 */
class GetUsersFromDbTypeReference : TypeReference<GetUsersFromDbUseCase>()
