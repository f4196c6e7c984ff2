/*
 * Builds a SyncNoticesUseCase for a Kodein no-argument binding. It casts the context to
 * DKodeinAware and resolves the database manager, untagged, by its SyncNotices type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object SyncNoticesUseCaseProvider : (NoArgBindingKodein<*>) -> SyncNoticesUseCase {
    override fun invoke(provider: NoArgBindingKodein<*>): SyncNoticesUseCase {
        // A non-DKodeinAware context throws ClassCastException.
        val dkodein = (provider as DKodeinAware).dkodein
        return SyncNoticesUseCase(
            dbManager = dkodein.Instance(TT(SyncNoticesDbManagerType()), null) as DbManager
        )
    }
}
