/*
 * Builds a ValidaPinExportaCarteraUseCase inside a Kodein no-argument binding from four container
 * lookups. The binding context is cast to DKodeinAware to reach the direct Kodein. The API
 * repository, security manager, database manager and preferences manager are then fetched,
 * untagged, each by its ValidaPinExportaCartera type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.manager.SecurityManager
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.selbezo.dgc.domain.usecase.wallet.ValidaPinExportaCarteraUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ValidaPinExportaCarteraUseCaseProvider : (NoArgBindingKodein<*>) -> ValidaPinExportaCarteraUseCase {
    override fun invoke(provider: NoArgBindingKodein<*>): ValidaPinExportaCarteraUseCase {
        // Throws ClassCastException when the context is not DKodeinAware.
        val dkodein = (provider as DKodeinAware).dkodein
        // Lookups run in argument order, and each result is cast to its interface, so a binding of
        // the wrong type throws ClassCastException.
        return ValidaPinExportaCarteraUseCase(
            apiAEATRepository = dkodein.Instance(
                TT(ValidaPinExportaCarteraApiAEATRepositoryType()), null
            ) as ApiAEATRepository,
            securityManager = dkodein.Instance(
                TT(ValidaPinExportaCarteraSecurityManagerType()), null
            ) as SecurityManager,
            dbManager = dkodein.Instance(
                TT(ValidaPinExportaCarteraDbManagerType()), null
            ) as DbManager,
            preferencesManager = dkodein.Instance(
                TT(ValidaPinExportaCarteraPreferencesManagerType()), null
            ) as PreferencesManager
        )
    }
}
