/*
 * Wraps one repository call as an EmaUseCase: the identity-data request model goes straight to
 * consultaDatosIdentidadSv, and its ResponseServiceModel comes back unchanged.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestConsultaDatosIdentidadModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ConsultaDatosIdentidadUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestConsultaDatosIdentidadModel, ResponseServiceModel>() {
    /**
     * Nothing is checked or mapped here, and anything the repository throws is not caught in this
     * class.
     */
    override suspend fun useCaseFunction(input: RequestConsultaDatosIdentidadModel): ResponseServiceModel {
        return apiAEATRepository.consultaDatosIdentidadSv(input)
    }
}
