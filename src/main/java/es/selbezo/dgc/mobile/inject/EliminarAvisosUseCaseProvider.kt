/*
 * Creates an EliminarAvisosUseCase for Kodein and injects the container's ApiAEATRepository into
 * it.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.selbezo.dgc.domain.usecase.EliminarAvisosUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * This class provides the [EliminarAvisosUseCase] dependency for the DI container
 */
class EliminarAvisosUseCaseProvider : (NoArgBindingKodein<*>) -> EliminarAvisosUseCase {

    override fun invoke(provider: NoArgBindingKodein<*>): EliminarAvisosUseCase {
        // A new use case comes back on every invoke. The repository is looked up by its interface
        // type at call time, not cached here.
        return EliminarAvisosUseCase(provider.instance<ApiAEATRepository>())
    }
}
