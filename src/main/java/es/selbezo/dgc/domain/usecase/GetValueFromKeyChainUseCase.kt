/*
 * Reads the keychain value stored under the given key through the security manager and returns it
 * as a String.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.SecurityManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetValueFromKeyChainUseCase(private val securityManager: SecurityManager) :
    EmaUseCase<String, String>() {
    override suspend fun useCaseFunction(input: String): String =
        securityManager.getFromKeychain(input)
}
