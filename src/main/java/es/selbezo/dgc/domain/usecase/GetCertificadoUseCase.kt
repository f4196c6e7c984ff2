/*
 * Asks the security manager for the certificate data model that matches the given string and
 * returns it unchanged.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.SecurityManager
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetCertificadoUseCase(private val securityManager: SecurityManager) :
    EmaUseCase<String, DatosCertificadoModel>() {
    override suspend fun useCaseFunction(input: String) =
        securityManager.getCertificado(input)
}
