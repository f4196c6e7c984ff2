/*
 * Forwards a RequestActualizaAvisoModel to the repository's actualizaAvisoSv and returns its
 * ResponseServiceModel unchanged, as the body EmaUseCase runs.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestActualizaAvisoModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ActualizaAvisoUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestActualizaAvisoModel, ResponseServiceModel>() {

    /**
     * Suspends until the repository answers; any exception it throws leaves this function as it
     * is.
     */
    override suspend fun useCaseFunction(input: RequestActualizaAvisoModel): ResponseServiceModel {
        return apiAEATRepository.actualizaAvisoSv(input)
    }
}
