/*
 * Creates RegistrarseClaveViewModel for dependency injection, resolving its 56 constructor
 * parameters from the binding context passed to invoke. The object's function type lets it be
 * supplied directly wherever such a creator is expected.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.usermanagement.registrarseClave.RegistrarseClaveViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object RegistrarseClaveViewModelProvider : (NoArgBindingKodein<*>) -> RegistrarseClaveViewModel {
    /**
     * Each invocation runs the whole constructor call again, so a new view model results every
     * time. The dependencies it receives follow their own binding scopes.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): RegistrarseClaveViewModel = with(provider) {
        // The 56 calls pair one-to-one with parameters by position, and the compiler infers the
        // type of each lookup. Swapping two parameters of different types therefore needs no edit
        // here, but dropping the call for a required parameter breaks the build.
        RegistrarseClaveViewModel(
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
