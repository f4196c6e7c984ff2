/*
 * Builds a SaveUsersUseCase for a Kodein no-argument binding. It casts the context to DKodeinAware
 * and resolves the database manager, untagged, by its SaveUsers type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object SaveUsersUseCaseProvider : (NoArgBindingKodein<*>) -> SaveUsersUseCase {
    override fun invoke(provider: NoArgBindingKodein<*>): SaveUsersUseCase {
        // A non-DKodeinAware context throws ClassCastException.
        val dkodein = (provider as DKodeinAware).dkodein
        return SaveUsersUseCase(
            dbManager = dkodein.Instance(TT(SaveUsersDbManagerType()), null) as DbManager
        )
    }
}
