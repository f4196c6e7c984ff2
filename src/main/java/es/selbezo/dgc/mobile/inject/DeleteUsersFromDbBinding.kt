/*
 * Supplies DeleteUsersFromDbUseCase to a Kodein binding by casting the context to DKodeinAware and
 * resolving its one constructor dependency from the container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object DeleteUsersFromDbBinding : (NoArgBindingKodein<out Any>) -> DeleteUsersFromDbUseCase {
    override fun invoke(provider: NoArgBindingKodein<out Any>): DeleteUsersFromDbUseCase {
        val ka: DKodein = (provider as DKodeinAware).dkodein
        // The requested type is inferred from the constructor parameter, so changing that
        // parameter changes which binding is resolved.
        return DeleteUsersFromDbUseCase(
            ka.instance()
        )
    }
}
