/*
 * Assembles PartnerIdentificationV2ViewModel for the injection container. Its invoke receives a
 * no-argument binding context, resolves 57 dependencies from it by inferred type and passes them
 * to the constructor, keeping nothing between calls.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2.PartnerIdentificationV2ViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object PartnerIdentificationV2ViewModelProvider : (NoArgBindingKodein<*>) -> PartnerIdentificationV2ViewModel {
    /**
     * The binding context carries no argument, so every input must come from bindings. with makes
     * that context the receiver that the instance() calls below use.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): PartnerIdentificationV2ViewModel = with(provider) {
        // These are 57 untagged lookups in constructor order. A type that appears in two
        // parameters gets two lookups of the same binding, and a type with no binding throws at
        // runtime once this view model is requested.
        PartnerIdentificationV2ViewModel(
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
