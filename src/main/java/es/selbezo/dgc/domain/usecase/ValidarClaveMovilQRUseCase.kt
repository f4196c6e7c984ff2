/*
 * Wraps a single call to the repository's validarClaveMovilQR. It passes the request model through
 * unchanged and returns the repository's ResponseServiceModel without further processing.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestValidarClaveMovilQRModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ValidarClaveMovilQRUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestValidarClaveMovilQRModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestValidarClaveMovilQRModel): ResponseServiceModel {
        return apiAEATRepository.validarClaveMovilQR(input)
    }
}
