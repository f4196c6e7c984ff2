package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AltaUsuarioConDatosFiscalesUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Proveedor del caso de uso para el alta de un usuario con los datos fiscales.
 */
object AltaUsuarioConDatosFiscalesUseCaseProvider : (NoArgBindingKodein<*>) -> AltaUsuarioConDatosFiscalesUseCase {
    /**
     * If the constructor gains parameters, each needs its own instance() call and a matching
     * Kodein binding.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): AltaUsuarioConDatosFiscalesUseCase {
        return AltaUsuarioConDatosFiscalesUseCase(
            kodein.instance()
        )
    }
}
