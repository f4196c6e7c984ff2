package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase

import org.kodein.di.TypeReference

/**
 * Named subclass keeps GetUsersFromDbUseCase readable at runtime; keep the argument concrete.
 */
class GetUsersFromDbUseCaseTypeReference : TypeReference<GetUsersFromDbUseCase>()
