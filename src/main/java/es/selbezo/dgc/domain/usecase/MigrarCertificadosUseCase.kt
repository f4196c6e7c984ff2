/*
 * Runs SecurityManager.migrarCertificados as an EmaUseCase typed Unit to Unit, so it takes no
 * input and returns no result.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.SecurityManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class MigrarCertificadosUseCase(
    private val securityManager: SecurityManager
) : EmaUseCase<Unit, Unit>() {
    override suspend fun useCaseFunction(input: Unit) {
        securityManager.migrarCertificados()
    }
}
