/*
 * Wraps a single call to the repository's validacionReferenciaServlet. It passes the request model
 * through unchanged and returns the repository's ResponseServiceModel to the caller without
 * further processing.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestValidacionReferenciaServletModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ValidacionReferenciaServletUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestValidacionReferenciaServletModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestValidacionReferenciaServletModel): ResponseServiceModel {
        return apiAEATRepository.validacionReferenciaServlet(input)
    }
}
