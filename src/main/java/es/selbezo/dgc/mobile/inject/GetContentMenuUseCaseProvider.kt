package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Proveedor del caso de uso para obtener el contenido del menú.
 */
object GetContentMenuUseCaseProvider : (NoArgBindingKodein<*>) -> GetContentMenuUseCase {
    /**
     * Each invocation asks Kodein again; a missing binding for the parameter type fails at this
     * call.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): GetContentMenuUseCase {
        return GetContentMenuUseCase(
            kodein.instance()
        )
    }
}
