/*
 * Builds GetBrowserLoggedUrlUseCase for a Kodein binding, resolving each of its three constructor
 * dependencies from the container reached through the binding context.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetBrowserLoggedUrlBinding :
    (NoArgBindingKodein<out Any>) -> GetBrowserLoggedUrlUseCase {
    override fun invoke(provider: NoArgBindingKodein<out Any>): GetBrowserLoggedUrlUseCase {
        val ka: DKodein = (provider as DKodeinAware).dkodein
        // All three calls are untyped, so each resolved type comes from the matching constructor
        // parameter position. Reordering parameters of distinct types stays type-correct.
        return GetBrowserLoggedUrlUseCase(
            ka.instance(),
            ka.instance(),
            ka.instance()
        )
    }
}
