/*
 * Builds a SyncUsersUseCase for a Kodein no-argument binding. It casts the context to DKodeinAware
 * and resolves the database manager, untagged, by its SyncUsers type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.usecase.SyncUsersUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object SyncUsersUseCaseProvider : (NoArgBindingKodein<*>) -> SyncUsersUseCase {
    override fun invoke(provider: NoArgBindingKodein<*>): SyncUsersUseCase {
        // A non-DKodeinAware context throws ClassCastException.
        val dkodein = (provider as DKodeinAware).dkodein
        return SyncUsersUseCase(
            dbManager = dkodein.Instance(TT(SyncUsersDbManagerType()), null) as DbManager
        )
    }
}
