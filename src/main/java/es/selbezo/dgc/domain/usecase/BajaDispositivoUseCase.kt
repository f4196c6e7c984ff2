/*
 * Delegates to bajaDispositivoSv on the injected ApiAEATRepository: the
 * RequestBajaDispositivoModel goes in unchanged and the repository's ResponseServiceModel comes
 * back as the result, with no checks or caught errors in between.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestBajaDispositivoModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class BajaDispositivoUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestBajaDispositivoModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestBajaDispositivoModel): ResponseServiceModel {
        return apiAEATRepository.bajaDispositivoSv(input)
    }
}
