package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.CambiarIdiomaCookieUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Proveedor del caso de uso de cambio de idioma en la cookie.
 */
object CambiarIdiomaCookieUseCaseProvider : (NoArgBindingKodein<*>) -> CambiarIdiomaCookieUseCase {
    /**
     * No tag is passed, so Kodein supplies the untagged binding for the constructor's parameter
     * type.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): CambiarIdiomaCookieUseCase {
        return CambiarIdiomaCookieUseCase(
            kodein.instance()
        )
    }
}
