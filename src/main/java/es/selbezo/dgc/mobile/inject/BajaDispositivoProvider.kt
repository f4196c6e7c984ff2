/*
 * Builds a BajaDispositivoUseCase for Kodein, acting as the factory function of a no-argument
 * binding.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BajaDispositivoUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

@Suppress("FunctionName")
internal object BajaDispositivoProvider : (NoArgBindingKodein<*>) -> BajaDispositivoUseCase {
    /**
     * instance() resolves the constructor's one dependency, with its type inferred from the
     * parameter.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): BajaDispositivoUseCase =
        BajaDispositivoUseCase((provider as DKodeinAware).instance())
}
