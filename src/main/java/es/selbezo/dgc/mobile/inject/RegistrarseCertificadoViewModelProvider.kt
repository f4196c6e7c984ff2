/*
 * Produces RegistrarseCertificadoViewModel from the injection context. Its invoke fetches 44
 * dependencies from the given binding context, typed by each constructor parameter, and hands them
 * to the constructor in a single expression.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.usermanagement.registrarseCertificado.RegistrarseCertificadoViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object RegistrarseCertificadoViewModelProvider : (NoArgBindingKodein<*>) -> RegistrarseCertificadoViewModel {
    /**
     * No state lives in this object, so every resolution runs the same lookups without carrying
     * anything over from an earlier one.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): RegistrarseCertificadoViewModel = with(provider) {
        // Every lookup here is untagged, so a type bound only under a tag is not found. That
        // failure surfaces as an exception at view-model creation, not at build time.
        RegistrarseCertificadoViewModel(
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
