package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps the SyncNoticesUseCase type argument readable at runtime for Kodein lookups.
 */
class SyncNoticesUseCaseTypeRef : TypeReference<SyncNoticesUseCase>()
