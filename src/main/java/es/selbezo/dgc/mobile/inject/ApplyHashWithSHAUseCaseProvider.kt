package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Proveedor del caso de uso para aplicar el hash SHA.
 */
object ApplyHashWithSHAUseCaseProvider : (NoArgBindingKodein<*>) -> ApplyHashWithSHAUseCase {
    /**
     * Kodein infers the requested type from the constructor; an unbound type fails when this
     * provider runs.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): ApplyHashWithSHAUseCase {
        return ApplyHashWithSHAUseCase(
            kodein.instance()
        )
    }

}
