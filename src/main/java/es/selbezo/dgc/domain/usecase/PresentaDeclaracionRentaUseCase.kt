/*
 * Wraps presentaDeclaracionRentaSv, which is kept apart from presentaDeclaracionSv with its own
 * request model. useCaseFunction forwards the RequestPresentaDeclaracionRentaModel and returns the
 * repository's ResponseServiceModel unchanged.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestPresentaDeclaracionRentaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class PresentaDeclaracionRentaUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestPresentaDeclaracionRentaModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestPresentaDeclaracionRentaModel): ResponseServiceModel {
        return apiAEATRepository.presentaDeclaracionRentaSv(input)
    }
}
