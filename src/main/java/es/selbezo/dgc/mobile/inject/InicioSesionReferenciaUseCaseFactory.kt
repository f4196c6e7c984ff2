/*
 * Supplies InicioSesionReferenciaUseCase to Kodein: invoke resolves the constructor's single
 * dependency through instance() and wraps it in a new use case.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object InicioSesionReferenciaUseCaseFactory : (NoArgBindingKodein<Any>) -> InicioSesionReferenciaUseCase {
    override operator fun invoke(type: NoArgBindingKodein<Any>): InicioSesionReferenciaUseCase {
        return InicioSesionReferenciaUseCase(type.instance())
    }
}
