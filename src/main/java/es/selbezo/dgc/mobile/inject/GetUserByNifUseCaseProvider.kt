/*
 * Kodein binding function that builds a GetUserByNifUseCase from the DbManager the container
 * resolves.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetUserByNifUseCaseProvider :
    (NoArgBindingKodein<Any>) -> es.selbezo.dgc.domain.usecase.GetUserByNifUseCase {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.domain.usecase.GetUserByNifUseCase {
        // Passing null as the tag selects the DbManager binding registered without a tag.
        return es.selbezo.dgc.domain.usecase.GetUserByNifUseCase(
            provider.dkodein.Instance(
                TT(es.selbezo.dgc.mobile.inject.GetUserByNifUseCaseProviderTypeRef()), null
            )
        )
    }
}
