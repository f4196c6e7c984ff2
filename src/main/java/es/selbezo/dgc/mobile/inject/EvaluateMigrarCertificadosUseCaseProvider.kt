/*
 * Kodein binding function that builds an EvaluateMigrarCertificadosUseCase by resolving its single
 * SecurityManager dependency from the container.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object EvaluateMigrarCertificadosUseCaseProvider :
    (NoArgBindingKodein<Any>) -> es.selbezo.dgc.domain.usecase.EvaluateMigrarCertificadosUseCase {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.domain.usecase.EvaluateMigrarCertificadosUseCase {
        // The null tag asks for the untagged SecurityManager binding, and the TypeRef subclass
        // supplies the generic type Kodein matches against.
        return es.selbezo.dgc.domain.usecase.EvaluateMigrarCertificadosUseCase(
            provider.dkodein.Instance(
                TT(es.selbezo.dgc.mobile.inject.EvaluateMigrarCertificadosUseCaseProviderTypeRef()), null
            )
        )
    }
}
