/*
 * Wraps a single call to the repository's selectorGuiadoSv. It passes the request model through
 * unchanged and returns the repository's ResponseServiceModel without further processing.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestSelectorGuiadoModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class SelectorGuiadoUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestSelectorGuiadoModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestSelectorGuiadoModel): ResponseServiceModel {
        return apiAEATRepository.selectorGuiadoSv(input)
    }
}
