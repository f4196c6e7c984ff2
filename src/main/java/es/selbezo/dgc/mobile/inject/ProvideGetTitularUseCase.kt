/*
 * Assembles a GetTitularUseCase from three untagged container lookups: a DbManager, a
 * PreferencesManager and a SecurityManager. The lookups run each time the binding is invoked.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ProvideGetTitularUseCase : Function1<NoArgBindingKodein<Any>, GetTitularUseCase> {
    /**
     * The argument order must match the constructor: database manager, then preferences, then
     * security manager.
     */
    override fun invoke(it: NoArgBindingKodein<Any>): GetTitularUseCase =
        GetTitularUseCase(
            it.dkodein.Instance(TT(GetTitularDbManagerTypeRef()), null),
            it.dkodein.Instance(TT(GetTitularPreferencesManagerTypeRef()), null),
            it.dkodein.Instance(TT(GetTitularSecurityManagerTypeRef()), null)
        )
}
