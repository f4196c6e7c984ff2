/*
 * Provides the DI container with an UpdateNoticeUseCase backed by the resolved DbManager.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.usecase.UpdateNoticeUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * This class provides the [UpdateNoticeUseCase] dependency for the DI container
 */
class UpdateNoticeUseCaseProvider : (NoArgBindingKodein<*>) -> UpdateNoticeUseCase {

    override fun invoke(provider: NoArgBindingKodein<*>): UpdateNoticeUseCase {
        // Each call builds a new use case. DbManager must already be bound under that exact type
        // when this runs.
        return UpdateNoticeUseCase(provider.instance<DbManager>())
    }
}
