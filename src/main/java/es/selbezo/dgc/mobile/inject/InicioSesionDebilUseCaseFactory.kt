/*
 * Builds InicioSesionDebilUseCase for Kodein, pulling its one constructor dependency from the
 * container at call time by the type that constructor declares.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object InicioSesionDebilUseCaseFactory : (NoArgBindingKodein<Any>) -> InicioSesionDebilUseCase {
    override operator fun invoke(type: NoArgBindingKodein<Any>): InicioSesionDebilUseCase {
        return InicioSesionDebilUseCase(type.instance())
    }
}
