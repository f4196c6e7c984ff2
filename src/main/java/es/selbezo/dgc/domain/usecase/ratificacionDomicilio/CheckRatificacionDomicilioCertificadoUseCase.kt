/*
 * Sends a RequestCheckRatificacionDomicilioCertificado to
 * ApiAEATRepository.isRatificadoCertificadoJson and returns the resulting ResponseServiceModel
 * exactly as the repository gives it.
 */
package es.selbezo.dgc.domain.usecase.ratificacionDomicilio

import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilioCertificado
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class CheckRatificacionDomicilioCertificadoUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestCheckRatificacionDomicilioCertificado, ResponseServiceModel>() {

    /**
     * This method adds no validation, mapping or error handling of its own before or after the
     * repository call.
     */
    override suspend fun useCaseFunction(input: RequestCheckRatificacionDomicilioCertificado): ResponseServiceModel =
        apiAEATRepository.isRatificadoCertificadoJson(input)
}
