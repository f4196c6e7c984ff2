/*
 * Supplies a stateless Kodein provider that builds a new ClavePinLoginViewModel on each call by
 * resolving every constructor argument from the container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.usermanagement.clavepinlogin.ClavePinLoginViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object ClavePinLoginViewModelProvider : (NoArgBindingKodein<*>) -> ClavePinLoginViewModel {
    /**
     * Running inside with(provider) lets each instance() call resolve from this binding context,
     * and because no tag is given only untagged bindings count.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): ClavePinLoginViewModel = with(provider) {
        // When the constructor gains or loses a parameter, add or remove one instance() here; a
        // type bound only under a tag, or left unbound, makes this call throw when the view model
        // is requested.
        ClavePinLoginViewModel(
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
