/*
 * Kodein binding function that constructs a GetValueFromKeyChainUseCase using the SecurityManager
 * resolved from the container.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetValueFromKeyChainUseCaseProvider :
    (NoArgBindingKodein<Any>) -> es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase {
        // The TypeRef instance gives Kodein the SecurityManager type, and the null tag picks the
        // untagged binding.
        return es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase(
            provider.dkodein.Instance(
                TT(es.selbezo.dgc.mobile.inject.GetValueFromKeyChainUseCaseProviderTypeRef()), null
            )
        )
    }
}
