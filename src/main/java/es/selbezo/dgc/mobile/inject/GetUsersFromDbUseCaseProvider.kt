/*
 * Kodein binding function creating a GetUsersFromDbUseCase whose only constructor argument is the
 * container's DbManager.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetUsersFromDbUseCaseProvider :
    (NoArgBindingKodein<Any>) -> es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase {
    override fun invoke(provider: NoArgBindingKodein<Any>): es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase {
        // DbManager is resolved through the matching TypeRef class with no tag attached.
        return es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase(
            provider.dkodein.Instance(
                TT(es.selbezo.dgc.mobile.inject.GetUsersFromDbUseCaseProviderTypeRef()), null
            )
        )
    }
}
