/*
 * Builds a NetworkManager from a simple no-arg Kodein binding context, resolving its one
 * constructor argument by that parameter's declared type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.data.manager.NetworkManager
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object NetworkManagerFactory : (NoArgSimpleBindingKodein<Any>) -> NetworkManager {
    override operator fun invoke(type: NoArgSimpleBindingKodein<Any>): NetworkManager {
        return NetworkManager(type.instance())
    }
}
