/*
 * Acts as a Kodein binding function that creates a ClearTitularUseCase around the untagged
 * PreferencesManager resolved from the container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.ClearTitularUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ProvideClearTitularUseCase : Function1<NoArgBindingKodein<Any>, ClearTitularUseCase> {
    /**
     * The dependency is resolved on each invocation, so a new use case wraps whatever instance
     * that binding returns.
     */
    override fun invoke(it: NoArgBindingKodein<Any>): ClearTitularUseCase = ClearTitularUseCase(it.dkodein.Instance(TT(ClearTitularPreferencesManagerTypeRef()), null))
}
