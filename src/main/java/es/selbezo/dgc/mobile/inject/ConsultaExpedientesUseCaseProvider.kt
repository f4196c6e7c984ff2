/*
 * Supplies ConsultaExpedientesUseCase for dependency injection; the object is itself a function of
 * the Kodein binding context, so it can serve as a no-argument binding body.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Proveedor del caso de uso de consulta de expedientes.
 */
object ConsultaExpedientesUseCaseProvider : (NoArgBindingKodein<*>) -> ConsultaExpedientesUseCase {
    override fun invoke(kodein: NoArgBindingKodein<*>): ConsultaExpedientesUseCase {
        // Each call builds a new instance; instance() takes its type from the constructor
        // parameter, which must already be bound.
        return ConsultaExpedientesUseCase(
            kodein.instance()
        )
    }
}
