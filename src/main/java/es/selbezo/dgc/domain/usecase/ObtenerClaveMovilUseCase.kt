/*
 * Forwards a RequestObtenerClaveMovilModel to ApiAEATRepository.obtenerClaveMovil in one suspend
 * call and returns the ResponseServiceModel as the repository gives it, adding no checks or
 * transformation.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ObtenerClaveMovilUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestObtenerClaveMovilModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestObtenerClaveMovilModel): ResponseServiceModel {
        return apiAEATRepository.obtenerClaveMovil(input)
    }
}
