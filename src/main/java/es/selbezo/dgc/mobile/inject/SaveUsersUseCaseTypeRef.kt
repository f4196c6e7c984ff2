/*
 * Captures SaveUsersUseCase as a Kodein TypeReference for runtime type lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import org.kodein.di.TypeReference

internal class SaveUsersUseCaseTypeRef : TypeReference<SaveUsersUseCase>()
