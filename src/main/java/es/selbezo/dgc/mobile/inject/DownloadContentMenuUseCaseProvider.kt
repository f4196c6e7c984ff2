package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DownloadContentMenuUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Proveedor del caso de uso de descarga del menú principal.
 */
object DownloadContentMenuUseCaseProvider : (NoArgBindingKodein<*>) -> DownloadContentMenuUseCase {
    /**
     * Resolves the constructor's only dependency from Kodein by its inferred type; an unbound type
     * fails here.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): DownloadContentMenuUseCase {
        return DownloadContentMenuUseCase(
            kodein.instance()
        )
    }
}
