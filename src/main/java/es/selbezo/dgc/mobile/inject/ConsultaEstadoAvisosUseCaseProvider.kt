/*
 * Lets Kodein create a ConsultaEstadoAvisosUseCase, passing it whatever ApiAEATRepository the
 * container holds.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.selbezo.dgc.domain.usecase.ConsultaEstadoAvisosUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * This class provides the [ConsultaEstadoAvisosUseCase] dependency for the DI container
 */
class ConsultaEstadoAvisosUseCaseProvider : (NoArgBindingKodein<*>) -> ConsultaEstadoAvisosUseCase {

    override fun invoke(provider: NoArgBindingKodein<*>): ConsultaEstadoAvisosUseCase {
        // The lookup key is the ApiAEATRepository type itself, so the implementation must be bound
        // under that interface or resolution fails when this runs.
        return ConsultaEstadoAvisosUseCase(provider.instance<ApiAEATRepository>())
    }
}
