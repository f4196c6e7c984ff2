/*
 * Forwards a RequestAcuseReciboModel to the repository's acuseReciboSv and returns the
 * ResponseServiceModel it gives, as EmaUseCase's body.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestAcuseReciboModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class AcuseReciboUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestAcuseReciboModel, ResponseServiceModel>() {

    /**
     * Adds no checks or mapping; the repository's answer or exception reaches the caller as it is.
     */
    override suspend fun useCaseFunction(input: RequestAcuseReciboModel): ResponseServiceModel {
        return apiAEATRepository.acuseReciboSv(input)
    }
}
