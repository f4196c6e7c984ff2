/*
 * Stores a value in the keychain through the security manager, hashing it first when asked. It
 * returns whatever saveIntoKeychain yields, which may be null.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.SecurityManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class SaveValueIntoKeyChainUseCase(
    private val securityManager: SecurityManager
) : EmaUseCase<SaveValueIntoKeyChainUseCase.Input, String>() {

    /**
     * With shaType null the raw value is saved; otherwise applySHA with that type transforms the
     * value before it is saved under the same key.
     */
    override suspend fun useCaseFunction(input: Input): String? = if (input.shaType == null)
        securityManager.saveIntoKeychain(
            key = input.key,
            value = input.value
        )
    else securityManager.saveIntoKeychain(
        key = input.key,
        value = securityManager.applySHA(
            type = input.shaType,
            value = input.value
        )
    )

    /**
     * shaType selects the hash applied to value, or null for none.
     */
    data class Input(
        val key: String,
        val shaType: String?,
        val value: String
    )
}
