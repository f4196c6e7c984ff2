/*
 * Builds a GetCountGeneralNoticesNotReadUseCase for the DI container, wiring in the DbManager that
 * Kodein resolves.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.usecase.GetCountGeneralNoticesNotReadUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * This class provides the [GetCountGeneralNoticesNotReadUseCase] dependency for the DI container
 */
class GetCountGeneralNoticesNotReadUseCaseProvider : (NoArgBindingKodein<*>) -> GetCountGeneralNoticesNotReadUseCase {

    override fun invoke(provider: NoArgBindingKodein<*>): GetCountGeneralNoticesNotReadUseCase {
        // The use case is recreated on each invoke. DbManager is fetched by its declared type, so
        // it must be bound under DbManager.
        return GetCountGeneralNoticesNotReadUseCase(provider.instance<DbManager>())
    }
}
