/*
 * Creates a DefaultConcurrencyManager with no injected dependencies, so the Kodein context
 * argument is accepted only to match the binding function's signature.
 */
package es.selbezo.dgc.mobile.inject

import es.babel.easymvvm.core.concurrency.DefaultConcurrencyManager
import org.kodein.di.bindings.NoArgBindingKodein

internal object DefaultConcurrencyManagerFactory : (NoArgBindingKodein<Any>) -> DefaultConcurrencyManager {
    override operator fun invoke(type: NoArgBindingKodein<Any>): DefaultConcurrencyManager {
        return DefaultConcurrencyManager()
    }
}
