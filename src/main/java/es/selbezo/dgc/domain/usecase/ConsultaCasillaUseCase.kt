/*
 * Returns whatever consultaCasillaSv on the ApiAEATRepository gives for the
 * RequestConsultaCasillaModel passed in, so the use case's behaviour and failures are exactly
 * those of that repository call.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestConsultaCasillaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ConsultaCasillaUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestConsultaCasillaModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestConsultaCasillaModel): ResponseServiceModel {
        return apiAEATRepository.consultaCasillaSv(input)
    }
}
