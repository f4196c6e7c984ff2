/*
 * Builds a DetalleDatosFiscalesViewModel for a Kodein no-argument binding by pulling all 43 of its
 * constructor arguments from the container behind the given context. The object is itself the
 * factory function, so it can be passed where Kodein expects a provider lambda, and each invoke
 * repeats every lookup against the context it receives.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.renta.datosfiscales.detalledatosfiscales.DetalleDatosFiscalesViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * As an object it holds no state, so one instance serves every call, and its function type lets it
 * stand in for a binding lambda.
 */
internal object DetalleDatosFiscalesViewModelProvider :
    (NoArgBindingKodein<*>) -> DetalleDatosFiscalesViewModel {
    // Each use case is resolved by the type of its constructor parameter
    override fun invoke(provider: NoArgBindingKodein<*>) =
        DetalleDatosFiscalesViewModel(
            (provider as DKodeinAware).instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance()
        )

}
