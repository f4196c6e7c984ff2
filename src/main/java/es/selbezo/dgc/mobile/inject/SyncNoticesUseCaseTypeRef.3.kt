package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing preserves SyncNoticesUseCase for Kodein despite generic type erasure.
 */
internal class SyncNoticesUseCaseTypeRef : TypeReference<SyncNoticesUseCase>()
