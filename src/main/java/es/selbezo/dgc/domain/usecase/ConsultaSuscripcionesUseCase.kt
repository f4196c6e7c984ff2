/*
 * Delegates a subscriptions query to consultaSuscripcionesSv on the injected repository.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestConsultaSuscripcionesModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ConsultaSuscripcionesUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestConsultaSuscripcionesModel, ResponseServiceModel>() {
    /**
     * Suspends until the repository returns, then hands back the ResponseServiceModel untouched,
     * with no status check or mapping in between.
     */
    override suspend fun useCaseFunction(input: RequestConsultaSuscripcionesModel): ResponseServiceModel {
        return apiAEATRepository.consultaSuscripcionesSv(input)
    }
}
