/*
 * Wraps the repository's datosFiscales call in an EmaUseCase with RequestDatosFiscalesModel as
 * input; the use case holds only the injected repository and adds no logic of its own.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestDatosFiscalesModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class DatosFiscalesUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestDatosFiscalesModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestDatosFiscalesModel): ResponseServiceModel {
        return apiAEATRepository.datosFiscales(input)
    }
}
