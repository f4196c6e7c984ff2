/*
 * Supplies DeleteUserFromDbUseCase to a Kodein binding: the container is taken from the binding
 * context and asked for the use case's single dependency.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object DeleteUserFromDbBinding : (NoArgBindingKodein<out Any>) -> DeleteUserFromDbUseCase {
    override fun invoke(provider: NoArgBindingKodein<out Any>): DeleteUserFromDbUseCase {
        val ka: DKodein = (provider as DKodeinAware).dkodein
        // Each call to invoke builds a new use case, and the dependency is looked up again every
        // time.
        return DeleteUserFromDbUseCase(
            ka.instance()
        )
    }
}
