/*
 * Exposes the repository's consultaPresentacionSv as a suspending EmaUseCase; the single
 * repository instance comes in through the constructor, and input and output pass through without
 * change.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestConsultaPresentacionModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ConsultaPresentacionUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestConsultaPresentacionModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestConsultaPresentacionModel): ResponseServiceModel {
        return apiAEATRepository.consultaPresentacionSv(input)
    }
}
