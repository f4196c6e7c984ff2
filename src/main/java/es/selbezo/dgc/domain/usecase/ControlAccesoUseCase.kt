/*
 * Passes a RequestControlAcceso to the repository's controlAccesoSv and returns the
 * ResponseServiceModel it produces; the use case keeps no state besides the injected repository.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestControlAcceso
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ControlAccesoUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestControlAcceso, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestControlAcceso): ResponseServiceModel {
        return apiAEATRepository.controlAccesoSv(input)
    }
}
