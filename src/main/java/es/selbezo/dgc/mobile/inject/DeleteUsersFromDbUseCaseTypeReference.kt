/*
 * Supplies the type token used to resolve DeleteUsersFromDbUseCase from Kodein, as the view-model
 * provider does.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase

import org.kodein.di.TypeReference

class DeleteUsersFromDbUseCaseTypeReference : TypeReference<DeleteUsersFromDbUseCase>()
