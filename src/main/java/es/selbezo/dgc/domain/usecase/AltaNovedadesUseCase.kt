/*
 * Passes a RequestAltaNovedadesModel to the repository's altaNovedadesSv and returns its
 * ResponseServiceModel unchanged, as the function EmaUseCase runs.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestAltaNovedadesModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class AltaNovedadesUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestAltaNovedadesModel, ResponseServiceModel>() {

    /**
     * A suspend call, so the calling coroutine waits for the repository; errors are not caught
     * here.
     */
    override suspend fun useCaseFunction(input: RequestAltaNovedadesModel): ResponseServiceModel {
        return apiAEATRepository.altaNovedadesSv(input)
    }
}
