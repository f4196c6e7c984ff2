/*
 * Hands a RequestAltaUsuarioConReferenciaModel straight to altaUsuarioConReferenciaSv on the
 * injected ApiAEATRepository and returns that call's ResponseServiceModel as the use case result;
 * nothing is validated, retried or caught on the way.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestAltaUsuarioConReferenciaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class AltaUsuarioConReferenciaUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestAltaUsuarioConReferenciaModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestAltaUsuarioConReferenciaModel): ResponseServiceModel {
        return apiAEATRepository.altaUsuarioConReferenciaSv(input)
    }
}
