/*
 * Creates a DatosFiscalesConyugeOhijoUseCase each time Kodein calls this object as the factory of
 * a no-argument binding.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DatosFiscalesConyugeOhijoUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

@Suppress("FunctionName")
internal object DatosFiscalesConyugeOhijoProvider : (NoArgBindingKodein<*>) -> DatosFiscalesConyugeOhijoUseCase {
    /**
     * Casting to DKodeinAware gives access to instance(), which resolves the single constructor
     * argument by type.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): DatosFiscalesConyugeOhijoUseCase =
        DatosFiscalesConyugeOhijoUseCase((provider as DKodeinAware).instance())
}
