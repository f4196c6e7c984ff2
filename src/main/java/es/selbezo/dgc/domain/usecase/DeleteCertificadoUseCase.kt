/*
 * Deletes a certificado through SecurityManager.deleteCertificado, keyed by the given String; the
 * expression body has to yield Unit to match the declared output type.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.SecurityManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class DeleteCertificadoUseCase(private val securityManager: SecurityManager) : EmaUseCase<String, Unit>() {
    override suspend fun useCaseFunction(input: String) = securityManager.deleteCertificado(input)
}
