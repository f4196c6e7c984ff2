package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase

import org.kodein.di.TypeReference

/**
 * Captures GetUsersFromDbUseCase so bindings can be looked up by exact type.
 */
class GetUsersFromDbUseCaseTypeReference : TypeReference<GetUsersFromDbUseCase>()
