/*
 * Builds ValidarPinAdicionalesUseCase from a Kodein context, resolving the one dependency its
 * constructor takes by that parameter's declared type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object ValidarPinAdicionalesUseCaseFactory : (NoArgBindingKodein<Any>) -> ValidarPinAdicionalesUseCase {
    override operator fun invoke(type: NoArgBindingKodein<Any>): ValidarPinAdicionalesUseCase {
        return ValidarPinAdicionalesUseCase(type.instance())
    }
}
