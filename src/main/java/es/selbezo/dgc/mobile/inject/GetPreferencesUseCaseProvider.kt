/*
 * Supplies Kodein with a GetPreferencesUseCase built around the container's PreferencesManager.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * This class provides the [GetPreferencesUseCase] dependency for the DI container
 */
class GetPreferencesUseCaseProvider : (NoArgBindingKodein<*>) -> GetPreferencesUseCase {

    override fun invoke(provider: NoArgBindingKodein<*>): GetPreferencesUseCase {
        // Each invoke returns a fresh instance. The PreferencesManager lookup happens at this
        // moment and fails if the container has no binding for that type.
        return GetPreferencesUseCase(provider.instance<PreferencesManager>())
    }
}
