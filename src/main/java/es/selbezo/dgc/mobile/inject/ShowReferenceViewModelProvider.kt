/*
 * Supplies ShowReferenceViewModel to the injection container. Its invoke takes a no-argument
 * binding context, looks up 44 dependencies there and returns the newly constructed view model.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.usermanagement.showreference.ShowReferenceViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object ShowReferenceViewModelProvider : (NoArgBindingKodein<*>) -> ShowReferenceViewModel {
    /**
     * with puts the binding context in receiver position, which the generic instance() extension
     * needs in order to know which container to ask.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): ShowReferenceViewModel = with(provider) {
        // Each call keeps full generic type information. For example, a parameter of a
        // parameterised type matches only a binding of that same parameterised type, and an
        // unmatched one throws when the view model is requested.
        ShowReferenceViewModel(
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
