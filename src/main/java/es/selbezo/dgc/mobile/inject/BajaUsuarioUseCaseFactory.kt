/*
 * Produces a BajaUsuarioUseCase by asking Kodein for its only dependency, typed by the constructor
 * parameter; if no binding exists for that type, resolution fails here.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object BajaUsuarioUseCaseFactory : (NoArgBindingKodein<Any>) -> BajaUsuarioUseCase {
    override operator fun invoke(type: NoArgBindingKodein<Any>): BajaUsuarioUseCase {
        return BajaUsuarioUseCase(type.instance())
    }
}
