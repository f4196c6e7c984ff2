/*
 * Builds an UpdateNoticesUseCase for Kodein, injecting the DbManager held by the container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.usecase.UpdateNoticesUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * This class provides the [UpdateNoticesUseCase] dependency for the DI container
 */
class UpdateNoticesUseCaseProvider : (NoArgBindingKodein<*>) -> UpdateNoticesUseCase {

    override fun invoke(provider: NoArgBindingKodein<*>): UpdateNoticesUseCase {
        // Nothing is kept between calls, so each invoke makes a new use case. The DbManager lookup
        // runs at that moment through the given context.
        return UpdateNoticesUseCase(provider.instance<DbManager>())
    }
}
