/*
 * Sends a RequestCheckRatificacionDomicilio to ApiAEATRepository.isRatificadoJson and returns the
 * resulting ResponseServiceModel exactly as the repository gives it.
 */
package es.selbezo.dgc.domain.usecase.ratificacionDomicilio

import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilio
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class CheckRatificacionDomicilioUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestCheckRatificacionDomicilio, ResponseServiceModel>() {

    /**
     * Unlike the certificate variant, this calls isRatificadoJson; it adds no validation, mapping
     * or error handling.
     */
    override suspend fun useCaseFunction(input: RequestCheckRatificacionDomicilio): ResponseServiceModel =
        apiAEATRepository.isRatificadoJson(input)
}
