/*
 * Kodein binding function that builds a SelectorGuiadoUseCase, wiring in the ApiAEATRepository
 * resolved from the container.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object SelectorGuiadoUseCaseProvider :
    (NoArgBindingKodein<Any>) -> es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase {
        // The repository comes from the untagged binding, matched by the TypeRef class's type.
        return es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase(
            provider.dkodein.Instance(
                TT(es.selbezo.dgc.mobile.inject.SelectorGuiadoUseCaseProviderTypeRef()), null
            )
        )
    }
}
