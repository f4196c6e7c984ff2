/*
 * Supplies GetGeneralNoticesUseCase to a Kodein binding, resolving the single constructor
 * dependency from the container that the binding context exposes.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetGeneralNoticesUseCase
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetGeneralNoticesBinding : (NoArgBindingKodein<out Any>) -> GetGeneralNoticesUseCase {
    override fun invoke(provider: NoArgBindingKodein<out Any>): GetGeneralNoticesUseCase {
        // If the binding context does not implement DKodeinAware, this cast throws
        // ClassCastException before any resolution happens.
        val ka: DKodein = (provider as DKodeinAware).dkodein
        return GetGeneralNoticesUseCase(
            ka.instance()
        )
    }
}
