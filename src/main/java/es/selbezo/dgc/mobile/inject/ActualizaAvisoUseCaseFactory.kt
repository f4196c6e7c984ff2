/*
 * Builds an ActualizaAvisoUseCase inside a Kodein binding, filling its single constructor argument
 * from whatever the container has bound for that parameter type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ActualizaAvisoUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object ActualizaAvisoUseCaseFactory : (NoArgBindingKodein<Any>) -> ActualizaAvisoUseCase {
    override operator fun invoke(type: NoArgBindingKodein<Any>): ActualizaAvisoUseCase {
        return ActualizaAvisoUseCase(type.instance())
    }
}
