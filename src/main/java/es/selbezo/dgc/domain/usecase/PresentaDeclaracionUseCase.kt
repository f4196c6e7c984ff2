/*
 * Delegates to ApiAEATRepository.presentaDeclaracionSv. The RequestPresentaDeclaracionModel goes
 * through as given, and the ResponseServiceModel comes back without mapping; nothing here
 * validates the request first.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestPresentaDeclaracionModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class PresentaDeclaracionUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestPresentaDeclaracionModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestPresentaDeclaracionModel): ResponseServiceModel {
        return apiAEATRepository.presentaDeclaracionSv(input)
    }
}
