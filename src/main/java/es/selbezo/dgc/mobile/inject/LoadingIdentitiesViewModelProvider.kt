/*
 * Constructs LoadingIdentitiesViewModel from the injection context. Its invoke draws all 47
 * constructor arguments from the bindings in scope and returns the new object in a single
 * expression.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.loading.LoadingIdentitiesViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object LoadingIdentitiesViewModelProvider : (NoArgBindingKodein<*>) -> LoadingIdentitiesViewModel {
    /**
     * with returns the value of its block, here the constructor call, and that becomes the result
     * of invoke.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): LoadingIdentitiesViewModel = with(provider) {
        // There are 47 lookups in parameter order. The first one lacking a binding throws, so the
        // view model is never created and any values already resolved are dropped.
        LoadingIdentitiesViewModel(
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
