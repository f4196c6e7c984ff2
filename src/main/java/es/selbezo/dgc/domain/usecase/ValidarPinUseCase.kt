/*
 * Wraps a single call to the repository's validarPin. It passes the request model through
 * unchanged and returns the repository's ResponseServiceModel.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ValidarPinUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestValidarPinModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestValidarPinModel): ResponseServiceModel {
        return apiAEATRepository.validarPin(input)
    }
}
