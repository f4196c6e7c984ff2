/*
 * Sends a portafirmas request to one of two repository calls, chosen by a flag on the request. It
 * returns the service response unchanged.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestSvPortafirmasAppModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class SvPortafirmasAppUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestSvPortafirmasAppModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestSvPortafirmasAppModel): ResponseServiceModel {
        // When isWww6Domain is true, svPortafirmasApp is called; when it is false,
        // svPortafirmasAppConCertificado is called with the same input.
        if (input.isWww6Domain) {
            return apiAEATRepository.svPortafirmasApp(input)
        } else {
            return apiAEATRepository.svPortafirmasAppConCertificado(input)
        }
    }
}
