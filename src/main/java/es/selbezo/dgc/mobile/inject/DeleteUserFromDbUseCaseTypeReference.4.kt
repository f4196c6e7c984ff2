package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase

import org.kodein.di.TypeReference

/**
 * Named subclass keeps DeleteUserFromDbUseCase as its generic argument at runtime, despite
 * erasure.
 */
class DeleteUserFromDbUseCaseTypeReference : TypeReference<DeleteUserFromDbUseCase>()
