/*
 * Adapts listarExpedApp on the repository into an EmaUseCase that takes a
 * RequestConsultaExpedientes; the result is returned as is, and any exception thrown leaves
 * useCaseFunction uncaught.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestConsultaExpedientes
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ConsultaExpedientesUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestConsultaExpedientes, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestConsultaExpedientes): ResponseServiceModel {
        return apiAEATRepository.listarExpedApp(input)
    }
}
