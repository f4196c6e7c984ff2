/*
 * Wraps a single call to the repository's validarPinAdicionalesSv. It passes the request model
 * through unchanged and returns the repository's ResponseServiceModel without further processing.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestValidaPinAdicionalesModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ValidarPinAdicionalesUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestValidaPinAdicionalesModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestValidaPinAdicionalesModel): ResponseServiceModel {
        return apiAEATRepository.validarPinAdicionalesSv(input)
    }
}
