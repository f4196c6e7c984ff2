/*
 * Returns the security manager's certificates as a string-to-string map; the use case takes no
 * input.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.SecurityManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetCertificadosUseCase(private val securityManager: SecurityManager) :
    EmaUseCase<Unit, Map<String, String>>() {
    override suspend fun useCaseFunction(input: Unit) =
        securityManager.getCertificados()
}
