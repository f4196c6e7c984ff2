/*
 * Calls ApiAEATRepository.obtenerClaveMovilQR for a RequestObtenerClaveMovilQRModel. The request
 * passes through untouched and the ResponseServiceModel is returned unmapped; since nothing is
 * caught here, any exception reaches the caller.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestObtenerClaveMovilQRModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ObtenerClaveMovilQRUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestObtenerClaveMovilQRModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestObtenerClaveMovilQRModel): ResponseServiceModel {
        return apiAEATRepository.obtenerClaveMovilQR(input)
    }
}
