/*
 * Wraps the repository's consultaEstadoAvisosSv call as an EmaUseCase, passing the request through
 * and returning its ResponseServiceModel unchanged, with no validation or mapping here.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestConsultaEstadoAvisosModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ConsultaEstadoAvisosUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestConsultaEstadoAvisosModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestConsultaEstadoAvisosModel): ResponseServiceModel {
        return apiAEATRepository.consultaEstadoAvisosSv(input)
    }
}
