/*
 * Kodein binding function for RecuperaAvisosNovedadesUseCase; each call resolves the constructor's
 * single dependency from the container and returns a newly constructed use case.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.RecuperaAvisosNovedadesUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object RecuperaAvisosNovedadesUseCaseFactory : (NoArgBindingKodein<Any>) -> RecuperaAvisosNovedadesUseCase {
    override operator fun invoke(type: NoArgBindingKodein<Any>): RecuperaAvisosNovedadesUseCase {
        return RecuperaAvisosNovedadesUseCase(type.instance())
    }
}
