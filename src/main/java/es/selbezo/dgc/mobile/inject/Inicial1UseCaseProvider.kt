/*
 * Kodein binding function that builds an Inicial1UseCase around the ApiAEATRepository fetched from
 * the container.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object Inicial1UseCaseProvider : (NoArgBindingKodein<Any>) -> es.selbezo.dgc.domain.usecase.Inicial1UseCase {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.domain.usecase.Inicial1UseCase {
        // ApiAEATRepository is resolved by its type token with a null tag.
        return es.selbezo.dgc.domain.usecase.Inicial1UseCase(
            provider.dkodein.Instance(
                TT(es.selbezo.dgc.mobile.inject.Inicial1UseCaseProviderTypeRef()), null
            )
        )
    }
}
