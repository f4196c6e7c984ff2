/*
 * Sends a basic-signature request to the AEAT API repository, picking one of two repository calls
 * from a flag on the request and returning the service response, which may be null.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestFirmaBasicaAppModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class FirmaBasicaAppAppUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestFirmaBasicaAppModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestFirmaBasicaAppModel): ResponseServiceModel? {
        // A request with isWww6Domain set goes to firmaBasicaAppSv; any other request goes to the
        // certificate variant.
        return if (input.isWww6Domain) apiAEATRepository.firmaBasicaAppSv(input)
        else apiAEATRepository.firmaBasicaAppSvConCertificado(input)
    }
}
