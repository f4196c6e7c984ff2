/*
 * Wraps the repository call borradorAdicionalSv as a suspending use case: the
 * RequestBorradorAdicionalModel is passed through untouched and the ResponseServiceModel that
 * comes back is returned directly.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestBorradorAdicionalModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class BorradorAdicionalUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestBorradorAdicionalModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestBorradorAdicionalModel): ResponseServiceModel {
        return apiAEATRepository.borradorAdicionalSv(input)
    }
}
