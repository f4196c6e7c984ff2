package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase

import org.kodein.di.TypeReference

/**
 * Named subclass keeps DeleteUsersFromDbUseCase as its generic argument at runtime, despite
 * erasure.
 */
class DeleteUsersFromDbUseCaseTypeReference : TypeReference<DeleteUsersFromDbUseCase>()
