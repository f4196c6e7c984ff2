/*
 * Supplies the DI container with a ConsultaBorradorUseCase built on the container's
 * ApiAEATRepository.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * This class provides the [ConsultaBorradorUseCase] dependency for the DI container
 */
class ConsultaBorradorUseCaseProvider : (NoArgBindingKodein<*>) -> ConsultaBorradorUseCase {

    override fun invoke(provider: NoArgBindingKodein<*>): ConsultaBorradorUseCase {
        // Every invoke builds a new use case. Kodein looks up the repository when this runs and
        // throws if nothing is bound under ApiAEATRepository.
        return ConsultaBorradorUseCase(provider.instance<ApiAEATRepository>())
    }
}
