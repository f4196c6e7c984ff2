/*
 * Acts as a Kodein binding function that creates a SaveTitularUseCase around the untagged
 * PreferencesManager resolved from the container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ProvideSaveTitularUseCase : Function1<NoArgBindingKodein<Any>, SaveTitularUseCase> {
    /**
     * Resolution happens per call, sharing the PreferencesManager binding also used by
     * ProvideClearTitularUseCase.
     */
    override fun invoke(it: NoArgBindingKodein<Any>): SaveTitularUseCase = SaveTitularUseCase(it.dkodein.Instance(TT(SaveTitularPreferencesManagerTypeRef()), null))
}
