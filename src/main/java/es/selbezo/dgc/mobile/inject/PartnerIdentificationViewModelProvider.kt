/*
 * Builds PartnerIdentificationViewModel by filling all 57 constructor parameters from the bindings
 * of the injection context. Because it is an object with a function type, its single instance can
 * serve directly as the creator for this view model's binding.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.renta.tramitacionborrador.PartnerIdentificationViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object PartnerIdentificationViewModelProvider : (NoArgBindingKodein<*>) -> PartnerIdentificationViewModel {
    /**
     * The provider holds no fields. Each call builds a separate view model, while reuse of its
     * dependencies depends on their own binding scopes.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): PartnerIdentificationViewModel = with(provider) {
        // Type inference turns each call into a lookup for the matching parameter's type; for
        // example, the last call asks for the type of the 57th parameter. Adding a required
        // parameter without another call fails compilation, and an unbound type fails only when it
        // is resolved.
        PartnerIdentificationViewModel(
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance()
        )
    }
}
