/*
 * Calls ApiAEATRepository.recuperaAvisosPersonales with a RequestRecuperaAvisosModel, the same
 * type the novedades use case accepts. The ResponseServiceModel is returned directly, with no
 * filtering or mapping.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestRecuperaAvisosModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class RecuperaAvisosPersonalesUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestRecuperaAvisosModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestRecuperaAvisosModel): ResponseServiceModel {
        return apiAEATRepository.recuperaAvisosPersonales(input)
    }
}
