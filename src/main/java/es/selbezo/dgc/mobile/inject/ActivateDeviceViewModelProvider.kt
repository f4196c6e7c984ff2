/*
 * Builds a new ActivateDeviceViewModel from the dependency container each time it is invoked,
 * filling all 50 constructor parameters by type inference from within the binding's receiver.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.wallet.ActivateDeviceViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object ActivateDeviceViewModelProvider : (NoArgBindingKodein<*>) -> ActivateDeviceViewModel {
    override fun invoke(provider: NoArgBindingKodein<*>): ActivateDeviceViewModel = with(provider) {
        // instance() needs no context argument because the receiver is a NoArgBindingKodein.
        // Adding or removing a constructor parameter means adding or removing one instance() here;
        // reordering needs no change, since each call infers its type from its position. A
        // parameter whose type has no binding fails at retrieval, not when the container is built.
        ActivateDeviceViewModel(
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
