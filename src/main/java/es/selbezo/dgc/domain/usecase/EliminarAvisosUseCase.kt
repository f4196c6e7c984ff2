/*
 * Forwards a RequestEliminarAvisosModel to eliminarAvisosSv and returns the ResponseServiceModel;
 * any status inside that response is left for the caller to inspect, since nothing here reads it.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestEliminarAvisosModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class EliminarAvisosUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestEliminarAvisosModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestEliminarAvisosModel): ResponseServiceModel {
        return apiAEATRepository.eliminarAvisosSv(input)
    }
}
