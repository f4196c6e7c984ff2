// Stand-in for the EasyMVVM library (not served by any registry): the application holding the root
// Kodein container.
package es.babel.easymvvm.android.base

import android.app.Application
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

abstract class EmaApplication : Application(), KodeinAware {

    override val kodein: Kodein by Kodein.lazy { import(injectAppModule(this)) }

    abstract fun injectAppModule(kodein: Kodein.MainBuilder): Kodein.Module
}
