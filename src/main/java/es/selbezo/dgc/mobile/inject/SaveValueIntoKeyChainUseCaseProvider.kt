/*
 * Kodein binding function that constructs a SaveValueIntoKeyChainUseCase using the container's
 * SecurityManager as its single dependency.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object SaveValueIntoKeyChainUseCaseProvider :
    (NoArgBindingKodein<Any>) -> es.selbezo.dgc.domain.usecase.SaveValueIntoKeyChainUseCase {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.domain.usecase.SaveValueIntoKeyChainUseCase {
        // The type token plus a null tag resolve the SecurityManager bound without a tag.
        return es.selbezo.dgc.domain.usecase.SaveValueIntoKeyChainUseCase(
            provider.dkodein.Instance(
                TT(es.selbezo.dgc.mobile.inject.SaveValueIntoKeyChainUseCaseProviderTypeRef()), null
            )
        )
    }
}
