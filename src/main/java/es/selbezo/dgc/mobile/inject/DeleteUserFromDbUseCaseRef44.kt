/*
 * Holds the DeleteUserFromDbUseCase type; the provider wraps an instance in TT to look it up.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase

import org.kodein.di.TypeReference

class DeleteUserFromDbUseCaseRef44 : TypeReference<DeleteUserFromDbUseCase>()
