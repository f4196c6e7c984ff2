/*
 * Builds an AcuseReciboUseCase inside a Kodein binding by resolving its one dependency from the
 * calling container, so each invocation constructs a new use case.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AcuseReciboUseCase
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object AcuseReciboBinding : (NoArgBindingKodein<out Any>) -> AcuseReciboUseCase {
    override fun invoke(provider: NoArgBindingKodein<out Any>): AcuseReciboUseCase {
        // The cast throws ClassCastException if the binding context is not DKodeinAware.
        val ka: DKodein = (provider as DKodeinAware).dkodein
        return AcuseReciboUseCase(
            ka.instance()
        )
    }
}
