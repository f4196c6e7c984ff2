/*
 * Builds HelpWalletViewModel for the container. Its invoke turns one no-argument binding context
 * into a fully constructed view model whose 56 parameters are all satisfied from that context, and
 * no other state takes part.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.wallet.HelpWalletViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Each argument takes its constructor parameter's type and is resolved from the container, in
// constructor order, on every call.
internal object HelpWalletViewModelProvider : (NoArgBindingKodein<*>) -> HelpWalletViewModel {
    /**
     * Being an object, there is a single provider instance. Since it holds no fields, that one
     * instance serves every resolution of this view model.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): HelpWalletViewModel = with(provider) {
        // Argument position alone decides which lookup fills which parameter, because every call
        // is untagged and typed by inference. Reordering constructor parameters needs no change
        // here as long as every type stays bound.
        HelpWalletViewModel(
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
