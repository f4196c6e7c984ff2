/*
 * Supplies BajaNovedadesUseCase to a Kodein binding by casting the binding context to DKodeinAware
 * and resolving the constructor's only dependency.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BajaNovedadesUseCase
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object BajaNovedadesBinding : (NoArgBindingKodein<out Any>) -> BajaNovedadesUseCase {
    override fun invoke(provider: NoArgBindingKodein<out Any>): BajaNovedadesUseCase {
        val ka: DKodein = (provider as DKodeinAware).dkodein
        // Resolution fails at this call if the container has no binding for the inferred parameter
        // type.
        return BajaNovedadesUseCase(
            ka.instance()
        )
    }
}
