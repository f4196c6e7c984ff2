/*
 * Kodein binding function creating a MigrarCertificadosUseCase from the SecurityManager the
 * container resolves for it.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object MigrarCertificadosUseCaseProvider :
    (NoArgBindingKodein<Any>) -> es.selbezo.dgc.domain.usecase.MigrarCertificadosUseCase {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.domain.usecase.MigrarCertificadosUseCase {
        // Lookup goes through the type token below; the null tag restricts it to the untagged
        // SecurityManager binding.
        return es.selbezo.dgc.domain.usecase.MigrarCertificadosUseCase(
            provider.dkodein.Instance(
                TT(es.selbezo.dgc.mobile.inject.MigrarCertificadosUseCaseProviderTypeRef()), null
            )
        )
    }
}
