/*
 * Supplies Kodein with a ConsultaDispositivosUseCase, serving as the factory function of a
 * no-argument binding.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaDispositivosUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

@Suppress("FunctionName")
internal object ConsultaDispositivosProvider : (NoArgBindingKodein<*>) -> ConsultaDispositivosUseCase {
    /**
     * The single constructor argument is looked up in the container by the type the constructor
     * expects.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): ConsultaDispositivosUseCase =
        ConsultaDispositivosUseCase((provider as DKodeinAware).instance())
}
