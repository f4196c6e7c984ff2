package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import org.kodein.di.TypeReference

/**
 * Supertype argument records DeleteUserFromDbUseCase for lookup by exact type.
 */
internal class DeleteUserFromDbUseCaseTypeReference : TypeReference<DeleteUserFromDbUseCase>()
