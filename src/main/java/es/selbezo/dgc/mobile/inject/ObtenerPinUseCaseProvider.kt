/*
 * Builds an ObtenerPinUseCase for a Kodein no-argument binding. It reaches the direct Kodein
 * through the DKodeinAware cast and resolves the repository, untagged, by its ObtenerPin type
 * token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ObtenerPinUseCaseProvider : (NoArgBindingKodein<*>) -> ObtenerPinUseCase {
    override fun invoke(provider: NoArgBindingKodein<*>): ObtenerPinUseCase {
        // Throws ClassCastException if the context lacks DKodeinAware.
        val dkodein = (provider as DKodeinAware).dkodein
        return ObtenerPinUseCase(
            apiAEATRepository = dkodein.Instance(TT(ObtenerPinApiAEATRepositoryType()), null) as ApiAEATRepository
        )
    }
}
