/*
 * Builds DespedidaViewModel for a Kodein binding by resolving every constructor argument with an
 * untagged lookup in the binding's container. Kotlin infers each lookup's type from the matching
 * constructor parameter. Changing or reordering the view model's parameter types therefore changes
 * which bindings are requested. A type with no matching binding fails only when the provider runs,
 * not at compile time.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.despedida.DespedidaViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Builds the view model, resolving each constructor dependency from the binding's Kodein
internal object DespedidaViewModelProvider : (NoArgBindingKodein<*>) -> DespedidaViewModel {
    /**
     * The with block makes instance() resolve from noArgBindingKodein, so dependencies come from
     * whichever container owns this binding.
     */
    override fun invoke(noArgBindingKodein: NoArgBindingKodein<*>) = with(noArgBindingKodein) {
        // tag = null asks for the default binding of each parameter's type, so a dependency bound
        // only under a tag is not found here.
        DespedidaViewModel(
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null),
            instance(tag = null)
        )
    }
}
