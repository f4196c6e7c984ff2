/*
 * Builds a VerificaEstadoWalletUseCase for a Kodein no-argument binding. It reaches the direct
 * Kodein through the DKodeinAware cast and resolves the repository, untagged, by its
 * VerificaEstadoWallet type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.selbezo.dgc.domain.usecase.wallet.VerificaEstadoWalletUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object VerificaEstadoWalletUseCaseProvider : (NoArgBindingKodein<*>) -> VerificaEstadoWalletUseCase {
    override fun invoke(provider: NoArgBindingKodein<*>): VerificaEstadoWalletUseCase {
        // Throws ClassCastException if the context lacks DKodeinAware.
        val dkodein = (provider as DKodeinAware).dkodein
        return VerificaEstadoWalletUseCase(
            apiAEATRepository = dkodein.Instance(
                TT(VerificaEstadoWalletApiAEATRepositoryType()), null
            ) as ApiAEATRepository)
    }
}
