/*
 * Creates a ModificaBorradorUseCase for the DI container from the ApiAEATRepository bound there.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.selbezo.dgc.domain.usecase.ModificaBorradorUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * This class provides the [ModificaBorradorUseCase] dependency for the DI container
 */
class ModificaBorradorUseCaseProvider : (NoArgBindingKodein<*>) -> ModificaBorradorUseCase {

    override fun invoke(provider: NoArgBindingKodein<*>): ModificaBorradorUseCase {
        // Nothing is cached, so every call yields a new use case. Kodein resolves the repository
        // through the passed provider context each time.
        return ModificaBorradorUseCase(provider.instance<ApiAEATRepository>())
    }
}
