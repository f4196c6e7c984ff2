/*
 * Builds RegistroFirebaseIdUseCase for a Kodein binding, obtaining the container through the
 * DKodeinAware context and resolving its single dependency.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.RegistroFirebaseIdUseCase
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object RegistroFirebaseIdBinding : (NoArgBindingKodein<out Any>) -> RegistroFirebaseIdUseCase {
    override fun invoke(provider: NoArgBindingKodein<out Any>): RegistroFirebaseIdUseCase {
        val ka: DKodein = (provider as DKodeinAware).dkodein
        // ContextNotificationManagerBinding requests this use case by type, so it may be created
        // through this binding when the manager is assembled.
        return RegistroFirebaseIdUseCase(
            ka.instance()
        )
    }
}
