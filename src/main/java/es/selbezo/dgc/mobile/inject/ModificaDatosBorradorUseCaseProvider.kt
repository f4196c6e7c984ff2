/*
 * Lets the DI container build a ModificaDatosBorradorUseCase that talks to the container's
 * ApiAEATRepository.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.selbezo.dgc.domain.usecase.ModificaDatosBorradorUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * This class provides the [ModificaDatosBorradorUseCase] dependency for the DI container
 */
class ModificaDatosBorradorUseCaseProvider : (NoArgBindingKodein<*>) -> ModificaDatosBorradorUseCase {

    override fun invoke(provider: NoArgBindingKodein<*>): ModificaDatosBorradorUseCase {
        // A new use case is created per invoke. The repository comes from Kodein by interface type
        // and throws at this point if unbound.
        return ModificaDatosBorradorUseCase(provider.instance<ApiAEATRepository>())
    }
}
