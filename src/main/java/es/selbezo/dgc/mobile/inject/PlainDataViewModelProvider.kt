/*
 * Supplies PlainDataViewModel to the injection container. It resolves 43 constructor arguments
 * from the binding context given to invoke and returns the constructed view model.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.plaindata.PlainDataViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object PlainDataViewModelProvider : (NoArgBindingKodein<*>) -> PlainDataViewModel {
    /**
     * The with block ends in the constructor call, so invoke returns the new view model directly.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): PlainDataViewModel = with(provider) {
        // Lookups run left to right. The first missing binding throws and the remaining arguments
        // are never fetched. Generic instance() keeps type arguments when matching bindings.
        PlainDataViewModel(
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance()
        )
    }
}
