package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Proveedor del caso de uso para la descarga del submenú dinámico
 */
object DescargaSubmenuDinamicoUseCaseProvider : (NoArgBindingKodein<*>) -> DescargaSubmenuDinamicoUseCase {
    /**
     * The dependency is resolved when this provider runs, not when the Kodein module is declared.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): DescargaSubmenuDinamicoUseCase {
        return DescargaSubmenuDinamicoUseCase(
            kodein.instance()
        )
    }
}
