/*
 * Builds a VerificaTitulablesUseCase for a Kodein no-argument binding. It reaches the direct
 * Kodein through the DKodeinAware cast and resolves the repository, untagged, by its
 * VerificaTitulables type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.selbezo.dgc.domain.usecase.wallet.VerificaTitulablesUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object VerificaTitulablesUseCaseProvider : (NoArgBindingKodein<*>) -> VerificaTitulablesUseCase {
    override fun invoke(provider: NoArgBindingKodein<*>): VerificaTitulablesUseCase {
        // Throws ClassCastException if the context lacks DKodeinAware.
        val dkodein = (provider as DKodeinAware).dkodein
        return VerificaTitulablesUseCase(
            apiAEATRepository = dkodein.Instance(TT(VerificaTitulablesApiAEATRepositoryType()), null) as ApiAEATRepository
        )
    }
}
