/*
 * Hands a RequestAltaUsuarioConCertificadoModel to the repository's altaUsuarioConCertificadoSv
 * and returns the ResponseServiceModel it produces, serving as the function EmaUseCase runs.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestAltaUsuarioConCertificadoModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class AltaUsuarioConCertificadoUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestAltaUsuarioConCertificadoModel, ResponseServiceModel>() {

    /**
     * Only delegates: there is no validation or mapping here, and the repository's answer or
     * exception passes through unchanged.
     */
    override suspend fun useCaseFunction(input: RequestAltaUsuarioConCertificadoModel): ResponseServiceModel {
        return apiAEATRepository.altaUsuarioConCertificadoSv(input)
    }
}
