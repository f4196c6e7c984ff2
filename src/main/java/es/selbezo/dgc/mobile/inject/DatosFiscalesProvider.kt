/*
 * Supplies Kodein with a DatosFiscalesUseCase, serving as the factory function of a no-argument
 * binding.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DatosFiscalesUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

@Suppress("FunctionName")
internal object DatosFiscalesProvider : (NoArgBindingKodein<*>) -> DatosFiscalesUseCase {
    /**
     * The cast throws ClassCastException unless the binding context is DKodeinAware.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): DatosFiscalesUseCase =
        DatosFiscalesUseCase((provider as DKodeinAware).instance())
}
