/*
 * Turns a RequestConsultaBorradorModel into a ResponseServiceModel by calling consultaBorradorSv
 * on the injected repository and returning the result directly; no validation, mapping or error
 * handling happens here.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestConsultaBorradorModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ConsultaBorradorUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestConsultaBorradorModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestConsultaBorradorModel): ResponseServiceModel {
        return apiAEATRepository.consultaBorradorSv(input)
    }
}
