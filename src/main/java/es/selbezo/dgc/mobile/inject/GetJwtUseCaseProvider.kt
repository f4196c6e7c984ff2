/*
 * Kodein binding function producing a GetJwtUseCase wired to the ApiAEATRepository resolved from
 * the container.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetJwtUseCaseProvider :
    (NoArgBindingKodein<Any>) -> es.selbezo.dgc.domain.usecase.GetJwtUseCase {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.domain.usecase.GetJwtUseCase {
        // The lookup uses a type token and a null tag, so only the untagged repository binding
        // matches.
        return es.selbezo.dgc.domain.usecase.GetJwtUseCase(
            provider.dkodein.Instance(
                TT(es.selbezo.dgc.mobile.inject.GetJwtUseCaseProviderTypeRef()), null
            )
        )
    }
}
