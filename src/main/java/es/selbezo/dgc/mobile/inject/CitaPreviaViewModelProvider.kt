/*
 * Supplies a Kodein provider function that builds a new CitaPreviaViewModel from container
 * bindings whenever it is invoked.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.renta.citaprevia.CitaPreviaViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object CitaPreviaViewModelProvider : (NoArgBindingKodein<*>) -> CitaPreviaViewModel {
    /**
     * with(provider) makes each bare instance() resolve against this binding context and pass no
     * tag, so only untagged bindings satisfy the lookups.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): CitaPreviaViewModel = with(provider) {
        // The number of instance() calls must match the constructor's parameter count exactly; any
        // parameter type with no untagged binding throws a not-found error here at runtime.
        CitaPreviaViewModel(
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance()
        )
    }
}
