/*
 * Lets Kodein resolve DeleteUserFromDbUseCase by reading this class's generic supertype.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import org.kodein.di.TypeReference

class DeleteUserFromDbUseCaseTypeReference : TypeReference<DeleteUserFromDbUseCase>()
