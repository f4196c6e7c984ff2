package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Proveedor del caso de uso para comprobar la autenticidad del NIF/NIE.
 */
object AutenticaDniNieContrasteUseCaseProvider : (NoArgBindingKodein<*>) -> AutenticaDniNieContrasteUseCase {
    /**
     * The argument's type is inferred from the constructor, so a signature change alters the
     * binding Kodein needs.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): AutenticaDniNieContrasteUseCase {
        return AutenticaDniNieContrasteUseCase(
            kodein.instance()
        )
    }
}
