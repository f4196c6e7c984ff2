/*
 * Builds a DeleteWalletUseCase inside a Kodein no-argument binding from four container lookups.
 * The context is cast to DKodeinAware to reach the direct Kodein. The preferences manager, API
 * repository, database manager and cache manager are each fetched untagged by their DeleteWallet
 * type tokens.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object DeleteWalletUseCaseProvider : (NoArgBindingKodein<*>) -> DeleteWalletUseCase {
    override fun invoke(provider: NoArgBindingKodein<*>): DeleteWalletUseCase {
        // A context that is not DKodeinAware fails here with ClassCastException.
        val dkodein = (provider as DKodeinAware).dkodein
        // Arguments are evaluated top to bottom, so the first failing lookup aborts the rest.
        return DeleteWalletUseCase(
            preferencesManager = dkodein.Instance(TT(DeleteWalletPreferencesManagerType()), null) as PreferencesManager,
            apiAEATRepository = dkodein.Instance(TT(DeleteWalletApiAEATRepositoryType()), null) as ApiAEATRepository,
            dbManager = dkodein.Instance(TT(DeleteWalletDbManagerType()), null) as DbManager,
            cacheManager = dkodein.Instance(TT(DeleteWalletCacheManagerType()), null) as CacheManager
        )
    }
}
