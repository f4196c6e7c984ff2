/*
 * Sends a RequestEstadoCivil to the repository's estadoCivilSv and returns its
 * ResponseServiceModel unchanged; like the other repository-backed use cases, it adds no checks or
 * mapping.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestEstadoCivil
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class EstadoCivilUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestEstadoCivil, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestEstadoCivil): ResponseServiceModel {
        return apiAEATRepository.estadoCivilSv(input)
    }
}
