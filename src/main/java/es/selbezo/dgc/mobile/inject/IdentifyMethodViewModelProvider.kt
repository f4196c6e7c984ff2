/*
 * Supplies IdentifyMethodViewModel to the injection container by calling its constructor with 56
 * dependencies, each fetched from the binding context passed to invoke. The object's function type
 * means it can be handed over as a creator directly.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.usermanagement.identifymethod.IdentifyMethodViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object IdentifyMethodViewModelProvider : (NoArgBindingKodein<*>) -> IdentifyMethodViewModel {
    /**
     * The body is evaluated again on every invoke, so each call gives a newly constructed view
     * model. Whether its dependencies are new or shared rests on how those types were bound.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): IdentifyMethodViewModel = with(provider) {
        // For example, a parameter typed as a use case triggers a lookup for that use case with no
        // tag. If that type is bound only under a tag, this untagged lookup does not find it and
        // throws.
        IdentifyMethodViewModel(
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
