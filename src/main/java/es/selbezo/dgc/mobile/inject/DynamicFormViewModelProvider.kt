/*
 * Produces a DynamicFormViewModel from the injection context. It pulls its 45 constructor
 * arguments from the bindings available there and returns the new view model to whoever invoked
 * the creator.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.dynamicform.DynamicFormViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object DynamicFormViewModelProvider : (NoArgBindingKodein<*>) -> DynamicFormViewModel {
    /**
     * The declared return type forces the value of the with block, its last expression, to be a
     * DynamicFormViewModel.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): DynamicFormViewModel = with(provider) {
        // With 45 calls here, adding a required constructor parameter without another instance()
        // fails compilation. A parameter whose type lacks a binding still compiles and fails only
        // at runtime.
        DynamicFormViewModel(
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance()
        )
    }
}
