/*
 * Hands a RequestAltaUsuarioConClaveModel to the repository's altaUsuarioConClaveSv and returns
 * its ResponseServiceModel, as the body EmaUseCase calls.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestAltaUsuarioConClaveModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class AltaUsuarioConClaveUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestAltaUsuarioConClaveModel, ResponseServiceModel>() {

    /**
     * Suspends until the repository answers; its result and any thrown exception pass through
     * unchanged.
     */
    override suspend fun useCaseFunction(input: RequestAltaUsuarioConClaveModel): ResponseServiceModel {
        return apiAEATRepository.altaUsuarioConClaveSv(input)
    }
}
