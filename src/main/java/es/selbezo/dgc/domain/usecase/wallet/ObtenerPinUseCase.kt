/*
 * Requests a PIN from the server by passing the request model straight to ApiAEATRepository and
 * returning its service response unchanged.
 */
package es.selbezo.dgc.domain.usecase.wallet

import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ObtenerPinUseCase(
    private val apiAEATRepository: ApiAEATRepository,
) : EmaUseCase<RequestObtenerPinModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestObtenerPinModel) =
        apiAEATRepository.obtenerPin(input)

}
