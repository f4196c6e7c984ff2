/*
 * Kodein binding function that creates a GetAllNoticesUseCase, handing it the DbManager pulled
 * from the container.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetAllNoticesUseCaseProvider :
    (NoArgBindingKodein<Any>) -> es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase {
        // DbManager is looked up by the type token below with no tag.
        return es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase(
            provider.dkodein.Instance(
                TT(es.selbezo.dgc.mobile.inject.GetAllNoticesUseCaseProviderTypeRef()), null
            )
        )
    }
}
