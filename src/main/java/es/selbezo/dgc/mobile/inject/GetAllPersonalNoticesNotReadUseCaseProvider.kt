/*
 * Lets the DI container produce a GetAllPersonalNoticesNotReadUseCase that works against the
 * container's DbManager.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.usecase.GetAllPersonalNoticesNotReadUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * This class provides the [GetAllPersonalNoticesNotReadUseCase] dependency for the DI container
 */
class GetAllPersonalNoticesNotReadUseCaseProvider : (NoArgBindingKodein<*>) -> GetAllPersonalNoticesNotReadUseCase {

    override fun invoke(provider: NoArgBindingKodein<*>): GetAllPersonalNoticesNotReadUseCase {
        // Every call creates a new use case. A missing DbManager binding shows up as a Kodein
        // resolution error here, not when the container is declared.
        return GetAllPersonalNoticesNotReadUseCase(provider.instance<DbManager>())
    }
}
