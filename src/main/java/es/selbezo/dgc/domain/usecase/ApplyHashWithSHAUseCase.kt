/*
 * Returns what SecurityManager.applySHA yields for the input's hashName and term, with no handling
 * of its own.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.SecurityManager
import es.babel.easymvvm.core.usecase.EmaUseCase
import java.io.Serializable

class ApplyHashWithSHAUseCase(private val securityManager: SecurityManager) :
    EmaUseCase<ApplyHashWithSHAUseCase.Input, String>() {

    override suspend fun useCaseFunction(input: Input): String {
        return securityManager.applySHA(input.hashName, input.term)
    }

    /**
     * Holds both strings, since the use case takes a single input object.
     */
    class Input(val hashName: String, val term: String) : Serializable
}
