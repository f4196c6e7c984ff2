/*
 * The TypeReference subclass carries DeleteUserFromDbUseCase as its type argument, which Kodein
 * uses as a lookup key.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase

import org.kodein.di.TypeReference

class DeleteUserFromDbUseCaseTypeRef : TypeReference<DeleteUserFromDbUseCase>()
