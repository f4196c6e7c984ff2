/*
 * Supplies DocumentosFirmadosViewModel instances to the container. Its invoke reads 44
 * dependencies from the given binding context and passes them straight into the constructor,
 * holding no state of its own between calls.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.signdocuments.DocumentosFirmadosViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object DocumentosFirmadosViewModelProvider : (NoArgBindingKodein<*>) -> DocumentosFirmadosViewModel {
    /**
     * Because the object keeps no fields, repeated or concurrent invocations share nothing here.
     * Caching or scoping comes only from the bindings of the dependencies themselves.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): DocumentosFirmadosViewModel = with(provider) {
        // Lookups run left to right as Kotlin evaluates arguments. If one type has no binding, the
        // exception stops construction and later arguments are never resolved.
        DocumentosFirmadosViewModel(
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
