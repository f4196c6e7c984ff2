package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AltaUsuarioConReferenciaUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Proveedor del caso de uso para el alta de un usuario con una referencia.
 */
object AltaUsuarioConReferenciaUseCaseProvider : (NoArgBindingKodein<*>) -> AltaUsuarioConReferenciaUseCase {
    /**
     * The dependency comes from the untagged Kodein binding for the constructor's parameter type,
     * resolved per call.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): AltaUsuarioConReferenciaUseCase {
        return AltaUsuarioConReferenciaUseCase(
            kodein.instance()
        )
    }
}
