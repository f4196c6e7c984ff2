/*
 * Requests the ratification URL by passing the input straight to consultaUrlRatificacionSv and
 * returning its response model unchanged. No caching or status check happens here, so any status
 * handling is left to the caller.
 */
package es.selbezo.dgc.domain.usecase.ratificacionDomicilio

import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestConsultaUrlRatificacion
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

/**
 * Caso de uso consulta url ratificación
 * @property apiAEATRepository
 * @constructor
 */
class ConsultaUrlRatificacionUseCase(
    private val apiAEATRepository: ApiAEATRepository
): EmaUseCase<RequestConsultaUrlRatificacion, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestConsultaUrlRatificacion): ResponseServiceModel {
        return apiAEATRepository.consultaUrlRatificacionSv(input)
    }
}
