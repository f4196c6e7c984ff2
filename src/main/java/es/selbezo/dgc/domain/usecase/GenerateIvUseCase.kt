/*
 * Hands the input string to the security manager, which generates and saves an IV for it; nothing
 * is returned.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.SecurityManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class GenerateIvUseCase(private val securityManager: SecurityManager) :
    EmaUseCase<String, Unit>() {
    override suspend fun useCaseFunction(input: String) {
        securityManager.generateAndSaveIv(input)
    }
}
