/*
 * Gives the DI container a DeleteNoticesFromDBUseCase backed by the DbManager it resolves.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.usecase.DeleteNoticesFromDBUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * This class provides the [DeleteNoticesFromDBUseCase] dependency for the DI container
 */
class DeleteNoticesFromDBUseCaseProvider : (NoArgBindingKodein<*>) -> DeleteNoticesFromDBUseCase {

    override fun invoke(provider: NoArgBindingKodein<*>): DeleteNoticesFromDBUseCase {
        // Resolution uses the provider context passed in, so DbManager must be bound in the same
        // container or an enclosing one before this runs.
        return DeleteNoticesFromDBUseCase(provider.instance<DbManager>())
    }
}
