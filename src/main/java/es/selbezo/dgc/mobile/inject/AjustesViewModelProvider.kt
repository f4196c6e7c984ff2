/*
 * Creates a new AjustesViewModel on every invocation by resolving its 59 constructor arguments
 * from the container, each call's requested type taken from the parameter at its position.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.ajustes.AjustesViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object AjustesViewModelProvider : (NoArgBindingKodein<*>) -> AjustesViewModel {
    override fun invoke(provider: NoArgBindingKodein<*>): AjustesViewModel = with(provider) {
        // A lookup failure for any one of the 59 types aborts the whole construction at retrieval
        // time; adding a constructor parameter needs one more instance() and a binding for its
        // type in one of the modules the container imports.
        AjustesViewModel(
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance()
        )
    }
}
