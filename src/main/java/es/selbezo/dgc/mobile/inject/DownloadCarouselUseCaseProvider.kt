/*
 * Supplies DownloadCarouselUseCase for dependency injection, as a function object that takes the
 * Kodein binding context.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DownloadCarouselUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Proveedor del caso de uso de descarga del carousel.
 */
object DownloadCarouselUseCaseProvider : (NoArgBindingKodein<*>) -> DownloadCarouselUseCase {
    /**
     * Resolution happens only when invoke runs, so the dependency must be bound in the container
     * by then or the lookup fails.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): DownloadCarouselUseCase {
        return DownloadCarouselUseCase(
            kodein.instance()
        )
    }
}
