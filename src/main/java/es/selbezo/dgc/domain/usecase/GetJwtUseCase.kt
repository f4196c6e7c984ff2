/*
 * Requests a JWT from the AEAT API repository through its getJwtSv call and returns the service
 * response model, which may be null.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestGetJwtModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetJwtUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestGetJwtModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestGetJwtModel): ResponseServiceModel? {
        return apiAEATRepository.getJwtSv(input)
    }
}
