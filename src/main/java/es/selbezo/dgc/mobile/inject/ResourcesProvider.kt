package es.selbezo.dgc.mobile.inject

import android.app.Application
import android.content.res.Resources
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Proveedor de los recursos del dispositivo.
 *
 * @property app Application Aplicación inicializada.
 */
class ResourcesProvider(private val app: Application) : (NoArgSimpleBindingKodein<*>) -> Resources {
    /**
     * The Kodein argument is unused; resources always come from the application given at
     * construction.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): Resources {
        return app.resources
    }
}
