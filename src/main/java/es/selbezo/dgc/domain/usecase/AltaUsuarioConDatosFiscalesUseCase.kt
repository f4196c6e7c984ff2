/*
 * Forwards a RequestAltaUsuarioConDatosFiscalesModel to the repository's
 * altaUsuarioConDatosFiscalesSv and returns its ResponseServiceModel unchanged. The
 * useCaseFunction override adds no checks or handling, so any exception the repository throws
 * reaches the caller.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestAltaUsuarioConDatosFiscalesModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class AltaUsuarioConDatosFiscalesUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestAltaUsuarioConDatosFiscalesModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestAltaUsuarioConDatosFiscalesModel): ResponseServiceModel {
        return apiAEATRepository.altaUsuarioConDatosFiscalesSv(input)
    }
}
