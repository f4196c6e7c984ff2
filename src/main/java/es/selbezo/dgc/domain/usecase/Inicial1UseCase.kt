/*
 * Wraps ApiAEATRepository.inicial1Sv as an EmaUseCase: useCaseFunction passes the
 * RequestInicial1Model on unchanged and returns the repository's ResponseServiceModel as is, with
 * no mapping or checks.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestInicial1Model
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class Inicial1UseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestInicial1Model, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestInicial1Model): ResponseServiceModel {
        return apiAEATRepository.inicial1Sv(input)
    }
}
