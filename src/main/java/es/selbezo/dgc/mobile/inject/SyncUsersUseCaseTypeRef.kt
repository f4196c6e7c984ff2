/*
 * Captures SyncUsersUseCase as a Kodein TypeReference for runtime type lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SyncUsersUseCase
import org.kodein.di.TypeReference

internal class SyncUsersUseCaseTypeRef : TypeReference<SyncUsersUseCase>()
