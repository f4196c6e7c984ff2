/*
 * Supplies ValidarPinUseCase to Kodein; invoke fetches the constructor's single dependency from
 * the container and returns a new use case on each call.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object ValidarPinUseCaseFactory : (NoArgBindingKodein<Any>) -> ValidarPinUseCase {
    override operator fun invoke(type: NoArgBindingKodein<Any>): ValidarPinUseCase {
        return ValidarPinUseCase(type.instance())
    }
}
