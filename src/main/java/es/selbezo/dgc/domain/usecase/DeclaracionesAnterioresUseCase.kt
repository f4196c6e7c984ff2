/*
 * Delegates to declaracionesAnterioresSv on the repository, turning a
 * RequestDeclaracionesAnterioresModel into a ResponseServiceModel, and keeps no state beyond the
 * injected repository.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestDeclaracionesAnterioresModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class DeclaracionesAnterioresUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestDeclaracionesAnterioresModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestDeclaracionesAnterioresModel): ResponseServiceModel {
        return apiAEATRepository.declaracionesAnterioresSv(input)
    }
}
