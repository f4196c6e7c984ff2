package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AltaUsuarioConClaveUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Proveedor del caso de uso para el alta de un usuario con clave.
 */
object AltaUsuarioConClaveUseCaseProvider : (NoArgBindingKodein<*>) -> AltaUsuarioConClaveUseCase {
    /**
     * Resolves the constructor's single dependency from Kodein by type; nothing is cached in this
     * object.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): AltaUsuarioConClaveUseCase {
        return AltaUsuarioConClaveUseCase(
            kodein.instance()
        )
    }

}
