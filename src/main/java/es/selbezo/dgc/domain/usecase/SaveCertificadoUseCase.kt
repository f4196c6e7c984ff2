/*
 * Stores a certificate through SecurityManager.saveCertificado. The Pair's first String and second
 * DatosCertificadoModel become its two arguments, and the String it returns is passed back
 * unchanged.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.SecurityManager
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.babel.easymvvm.core.usecase.EmaUseCase

class SaveCertificadoUseCase(
    private val securityManager: SecurityManager
) : EmaUseCase<Pair<String, DatosCertificadoModel>, String>() {

    override suspend fun useCaseFunction(input: Pair<String, DatosCertificadoModel>): String {
        return securityManager.saveCertificado(input.first, input.second)
    }
}
