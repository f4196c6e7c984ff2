/*
 * Kodein binding function for RecuperaAvisosPersonalesUseCase; the generic instance() call infers
 * which binding to fetch from the constructor's parameter type, so no type is named here.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.RecuperaAvisosPersonalesUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object RecuperaAvisosPersonalesUseCaseFactory : (NoArgBindingKodein<Any>) -> RecuperaAvisosPersonalesUseCase {
    override operator fun invoke(type: NoArgBindingKodein<Any>): RecuperaAvisosPersonalesUseCase {
        return RecuperaAvisosPersonalesUseCase(type.instance())
    }
}
