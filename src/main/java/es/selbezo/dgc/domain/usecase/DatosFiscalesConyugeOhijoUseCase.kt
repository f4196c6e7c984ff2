/*
 * Forwards a RequestDatosFiscalesConyugeOhijoModel to datosFiscalesConyugeOhijo on the repository
 * and returns the resulting ResponseServiceModel as is; errors from the repository propagate out
 * of useCaseFunction uncaught.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestDatosFiscalesConyugeOhijoModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class DatosFiscalesConyugeOhijoUseCase(private val apiAEATRepository: ApiAEATRepository):EmaUseCase<RequestDatosFiscalesConyugeOhijoModel,ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestDatosFiscalesConyugeOhijoModel): ResponseServiceModel {
        return apiAEATRepository.datosFiscalesConyugeOhijo(input)
    }
}
