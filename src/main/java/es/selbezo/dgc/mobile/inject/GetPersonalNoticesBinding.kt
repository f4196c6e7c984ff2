/*
 * Supplies GetPersonalNoticesUseCase to a Kodein binding by resolving its only constructor
 * dependency from the container exposed through the binding context.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetPersonalNoticesUseCase
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetPersonalNoticesBinding : (NoArgBindingKodein<out Any>) -> GetPersonalNoticesUseCase {
    override fun invoke(provider: NoArgBindingKodein<out Any>): GetPersonalNoticesUseCase {
        val ka: DKodein = (provider as DKodeinAware).dkodein
        // Nothing is cached, so each invoke returns a fresh use case wired from whatever the
        // container then resolves.
        return GetPersonalNoticesUseCase(
            ka.instance()
        )
    }
}
