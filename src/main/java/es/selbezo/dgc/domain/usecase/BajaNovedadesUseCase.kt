/*
 * Runs bajaNovedadesSv on the ApiAEATRepository with the given RequestBajaNovedadesModel and
 * returns that ResponseServiceModel; the use case holds no state beyond the repository reference,
 * so repeated calls do not affect one another.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestBajaNovedadesModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class BajaNovedadesUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestBajaNovedadesModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestBajaNovedadesModel): ResponseServiceModel {
        return apiAEATRepository.bajaNovedadesSv(input)
    }
}
