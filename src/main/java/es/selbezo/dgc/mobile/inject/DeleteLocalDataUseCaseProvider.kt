/*
 * Builds a DeleteLocalDataUseCase inside a Kodein no-argument binding by pulling its three
 * managers out of the container. The binding context is cast to DKodeinAware to reach the direct
 * Kodein. Each manager is then fetched, untagged, by the type token of its DeleteLocalData type
 * reference.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object DeleteLocalDataUseCaseProvider : (NoArgBindingKodein<*>) -> DeleteLocalDataUseCase {
    override fun invoke(provider: NoArgBindingKodein<*>): DeleteLocalDataUseCase {
        // Throws ClassCastException when the context is not DKodeinAware.
        val dkodein = (provider as DKodeinAware).dkodein
        // Lookups run in written order, so a failed one skips the rest.
        return DeleteLocalDataUseCase(
            preferencesManager = dkodein.Instance(TT(DeleteLocalDataPreferencesManagerType()), null) as PreferencesManager,
            dbManager = dkodein.Instance(TT(DeleteLocalDataDbManagerType()), null) as DbManager,
            cacheManager = dkodein.Instance(TT(DeleteLocalDataCacheManagerType()), null) as CacheManager
        )
    }
}
