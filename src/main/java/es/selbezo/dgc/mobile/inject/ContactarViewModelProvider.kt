/*
 * Builds a ContactarViewModel for the injection container. The singleton object is itself a
 * function from a no-argument binding context to the view model, so it can be used wherever such a
 * creator function is accepted. All 56 of the view model's dependencies come from that context.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.contactar.ContactarViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object ContactarViewModelProvider : (NoArgBindingKodein<*>) -> ContactarViewModel {
    /**
     * with(provider) makes the binding context the receiver, so each bare instance() below looks
     * up against it. Nothing is cached here, so any reuse of a dependency depends only on how its
     * type is bound.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): ContactarViewModel = with(provider) {
        // These 56 calls must line up with the constructor's required parameters. A type with no
        // binding surfaces as a runtime exception when the view model is requested, not as a build
        // error.
        ContactarViewModel(
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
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
