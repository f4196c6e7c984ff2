/*
 * Turns consultaTareasPendientes on the repository into an EmaUseCase, with the same repository
 * type and ResponseServiceModel result as its sibling query use cases; nothing is checked or
 * transformed here.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestConsultaTareasPendientesModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ConsultaTareasPendientesUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestConsultaTareasPendientesModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestConsultaTareasPendientesModel): ResponseServiceModel {
        return apiAEATRepository.consultaTareasPendientes(input)
    }
}
