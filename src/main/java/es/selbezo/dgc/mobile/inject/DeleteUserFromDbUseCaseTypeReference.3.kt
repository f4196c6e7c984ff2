package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase

import org.kodein.di.TypeReference

/**
 * DeleteUserFromDbUseCase is recovered from this subclass's generic superclass by TT.
 */
class DeleteUserFromDbUseCaseTypeReference : TypeReference<DeleteUserFromDbUseCase>()
