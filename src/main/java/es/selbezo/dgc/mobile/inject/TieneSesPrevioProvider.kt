/*
 * Supplies Kodein with a TieneSesPrevioUseCase, serving as the factory function of a no-argument
 * binding.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

@Suppress("FunctionName")
internal object TieneSesPrevioProvider : (NoArgBindingKodein<*>) -> TieneSesPrevioUseCase {
    /**
     * The cast throws ClassCastException if the binding context is not DKodeinAware.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): TieneSesPrevioUseCase =
        TieneSesPrevioUseCase((provider as DKodeinAware).instance())
}
