/*
 * Wraps a single call to the repository's tieneSesPrevioSv. It passes the request model through
 * unchanged and returns the repository's ResponseServiceModel without further processing.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestTieneSesPrevioModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class TieneSesPrevioUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestTieneSesPrevioModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestTieneSesPrevioModel): ResponseServiceModel {
        return apiAEATRepository.tieneSesPrevioSv(input)
    }
}
