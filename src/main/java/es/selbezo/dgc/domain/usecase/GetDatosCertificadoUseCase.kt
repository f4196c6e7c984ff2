/*
 * Requests certificate data from the AEAT API repository through its datosCertificado call and
 * passes back the service response model unchanged, which may be null.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestDatosCertificadoModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetDatosCertificadoUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestDatosCertificadoModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestDatosCertificadoModel): ResponseServiceModel? {
        return apiAEATRepository.datosCertificado(input)
    }
}
