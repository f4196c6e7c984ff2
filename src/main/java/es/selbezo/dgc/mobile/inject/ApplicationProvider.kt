/*
 * Hands Kodein the Application captured at construction, acting as the body of a binding.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal class ApplicationProvider(private val app: Application) : (NoArgSimpleBindingKodein<*>) -> Application {
    /**
     * Ignores the binding context and returns the same stored instance every call.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): Application = app
}
