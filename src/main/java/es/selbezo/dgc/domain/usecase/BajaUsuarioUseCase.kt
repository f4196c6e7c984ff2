/*
 * Forwards a RequestBajaUsuarioModel to bajaUsuarioSv and returns the repository's
 * ResponseServiceModel as is; any failure inside the repository is not caught here.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestBajaUsuarioModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class BajaUsuarioUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestBajaUsuarioModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestBajaUsuarioModel): ResponseServiceModel {
        return apiAEATRepository.bajaUsuarioSv(input)
    }
}
