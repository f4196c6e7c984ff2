/*
 * Exposes previsualizaDeclaracionSv as an EmaUseCase. A RequestPrevisualizaDeclaracionModel goes
 * straight to the repository, and its ResponseServiceModel is returned as is, with no state kept
 * beyond the repository.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestPrevisualizaDeclaracionModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class PrevisualizaDeclaracionUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestPrevisualizaDeclaracionModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestPrevisualizaDeclaracionModel): ResponseServiceModel {
        return apiAEATRepository.previsualizaDeclaracionSv(input)
    }
}
