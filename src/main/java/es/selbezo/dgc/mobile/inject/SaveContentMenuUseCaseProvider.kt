/*
 * Builds SaveContentMenuUseCase from a Kodein binding context, resolving its one constructor
 * dependency through the container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SaveContentMenuUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Proveedor de caso de uso de almacenamiento del menú.
 */
object SaveContentMenuUseCaseProvider : (NoArgBindingKodein<*>) -> SaveContentMenuUseCase {
    override fun invoke(kodein: NoArgBindingKodein<*>): SaveContentMenuUseCase {
        // Each invocation returns a new instance; the dependency's type is inferred from the
        // constructor parameter, not written here.
        return SaveContentMenuUseCase(
            kodein.instance()
        )
    }
}
