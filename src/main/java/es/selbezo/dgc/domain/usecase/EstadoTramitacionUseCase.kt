/*
 * Exposes estadoTramitacionSv as an EmaUseCase whose input and output types match the repository
 * method, so the request model is forwarded and the response is returned without change.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestEstadoTramitacionModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class EstadoTramitacionUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestEstadoTramitacionModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestEstadoTramitacionModel): ResponseServiceModel {
        return apiAEATRepository.estadoTramitacionSv(input)
    }
}
