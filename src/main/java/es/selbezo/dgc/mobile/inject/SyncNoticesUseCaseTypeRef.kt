/*
 * Captures SyncNoticesUseCase as a Kodein TypeReference for runtime type lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import org.kodein.di.TypeReference

internal class SyncNoticesUseCaseTypeRef : TypeReference<SyncNoticesUseCase>()
