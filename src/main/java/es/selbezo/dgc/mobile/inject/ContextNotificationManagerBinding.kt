/*
 * Assembles a ContextNotificationManager inside a Kodein binding whose context is a
 * NoArgSimpleBindingKodein. It takes nine collaborators from the container: keychain read and
 * write, preference reading, Firebase id registration, notice saving, receipt acknowledgement, a
 * concurrency manager and a preferences manager.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.AcuseReciboUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.RegistroFirebaseIdUseCase
import es.selbezo.dgc.domain.usecase.SaveNoticesUseCase
import es.selbezo.dgc.domain.usecase.SaveValueIntoKeyChainUseCase
import es.selbezo.dgc.mobile.manager.ContextNotificationManager
import es.babel.easymvvm.core.concurrency.ConcurrencyManager
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object ContextNotificationManagerBinding :
    (NoArgSimpleBindingKodein<out Any>) -> ContextNotificationManager {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): ContextNotificationManager {
        // Unlike the other bindings, the context here is NoArgSimpleBindingKodein, but the
        // DKodeinAware cast still gives access to the container.
        val ka: DKodein = (singleton as DKodeinAware).dkodein
        // The arguments are positional. The explicit type arguments make a reordered or changed
        // constructor a compile error rather than a silent mismatch. Only the first argument
        // relies on inference.
        return ContextNotificationManager(
            ka.instance(),
            ka.instance<SaveValueIntoKeyChainUseCase>(),
            ka.instance<GetPreferencesUseCase>(),
            ka.instance<GetValueFromKeyChainUseCase>(),
            ka.instance<RegistroFirebaseIdUseCase>(),
            ka.instance<SaveNoticesUseCase>(),
            ka.instance<AcuseReciboUseCase>(),
            ka.instance<ConcurrencyManager>(),
            ka.instance<PreferencesManager>()

        )
    }
}
