/*
 * Kodein binding function that creates a ValidacionReferenciaServletUseCase and supplies it the
 * ApiAEATRepository resolved from the container.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ValidacionReferenciaServletUseCaseProvider :
    (NoArgBindingKodein<Any>) -> es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase {
        // Resolution uses the TypeRef class to name the ApiAEATRepository type and null to request
        // the untagged binding.
        return es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase(
            provider.dkodein.Instance(
                TT(es.selbezo.dgc.mobile.inject.ValidacionReferenciaServletUseCaseProviderTypeRef()), null
            )
        )
    }
}
