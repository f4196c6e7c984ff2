/*
 * Builds a fresh TitularChooserViewModel for each request to its Kodein binding, filling all 60
 * constructor parameters with container lookups. Each instance() takes the type of the parameter
 * it fills, so the container must bind every one of those types. A missing binding throws at that
 * argument, and no view model is made.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.wallet.TitularChooserViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object TitularChooserViewModelProvider : (NoArgBindingKodein<*>) -> TitularChooserViewModel {
    /**
     * with(provider) makes the binding context the receiver of every bare instance() call below.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): TitularChooserViewModel = with(provider) {
        TitularChooserViewModel(
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance()
        )
    }
}
