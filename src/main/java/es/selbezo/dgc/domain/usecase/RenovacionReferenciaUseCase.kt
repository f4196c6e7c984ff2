/*
 * Wraps renovacionReferenciaSv as an EmaUseCase. The RequestRenovacionReferenciaModel is forwarded
 * as received, and the repository's ResponseServiceModel is returned directly, with no checks or
 * retry here.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestRenovacionReferenciaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class RenovacionReferenciaUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestRenovacionReferenciaModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestRenovacionReferenciaModel): ResponseServiceModel {
        return apiAEATRepository.renovacionReferenciaSv(input)
    }
}
