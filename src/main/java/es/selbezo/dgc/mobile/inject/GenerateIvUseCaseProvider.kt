/*
 * Kodein binding function that creates a GenerateIvUseCase around the SecurityManager resolved
 * from the container.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GenerateIvUseCaseProvider :
    (NoArgBindingKodein<Any>) -> es.selbezo.dgc.domain.usecase.GenerateIvUseCase {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.domain.usecase.GenerateIvUseCase {
        // Resolution uses the untagged binding, since the tag argument is null.
        return es.selbezo.dgc.domain.usecase.GenerateIvUseCase(
            provider.dkodein.Instance(
                TT(es.selbezo.dgc.mobile.inject.GenerateIvUseCaseProviderTypeRef()), null
            )
        )
    }
}
