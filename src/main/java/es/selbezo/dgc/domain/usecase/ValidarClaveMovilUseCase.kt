/*
 * Wraps a single call to the repository's validarClaveMovil. It passes the request model through
 * unchanged and returns the repository's ResponseServiceModel without further processing.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestValidarClaveMovilModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ValidarClaveMovilUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestValidarClaveMovilModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestValidarClaveMovilModel): ResponseServiceModel {
        return apiAEATRepository.validarClaveMovil(input)
    }
}
