/*
 * Creates a DataUsageViewModel by resolving all 44 of its constructor arguments from the injection
 * context. Its function type lets the object stand in for a creator lambda that takes that
 * context.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.privacy.DataUsageViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object DataUsageViewModelProvider : (NoArgBindingKodein<*>) -> DataUsageViewModel {
    /**
     * Runs each time the view model is requested. Switching the receiver through with lets
     * instance() find the container without naming provider.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): DataUsageViewModel = with(provider) {
        // Each untagged instance() infers its type from the parameter it fills; for example, the
        // first call asks for the first parameter's type. Two parameters of the same type both get
        // the result of that one binding.
        DataUsageViewModel(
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
