/*
 * Creates HelpNifViewModel objects for dependency injection. It resolves 44 dependencies from the
 * binding context handed to invoke and feeds them to the constructor in one expression.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.usermanagement.helpnif.HelpNifViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object HelpNifViewModelProvider : (NoArgBindingKodein<*>) -> HelpNifViewModel {
    /**
     * The provider parameter is the only input, so everything the view model needs must already be
     * bound in the container behind this context.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): HelpNifViewModel = with(provider) {
        // Generic instance() keeps full type information. A parameter declared with type arguments
        // is therefore looked up by that exact parameterised type, not by its raw class.
        HelpNifViewModel(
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
