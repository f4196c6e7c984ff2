/*
 * Exposes the security manager's evaluateMigrarCertificados check as a use case that takes no
 * input and yields a Boolean.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.SecurityManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class EvaluateMigrarCertificadosUseCase(private val securityManager: SecurityManager) :
    EmaUseCase<Unit, Boolean>() {
    override suspend fun useCaseFunction(input: Unit) =
        securityManager.evaluateMigrarCertificados()
}
