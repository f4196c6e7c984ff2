/*
 * Creates a BorradoresRentaUseCase when Kodein calls this object as a no-argument binding's
 * factory.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

@Suppress("FunctionName")
internal object BorradoresRentaProvider : (NoArgBindingKodein<*>) -> BorradoresRentaUseCase {
    /**
     * The cast throws ClassCastException if the binding context is not DKodeinAware.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): BorradoresRentaUseCase =
        BorradoresRentaUseCase((provider as DKodeinAware).instance())
}
