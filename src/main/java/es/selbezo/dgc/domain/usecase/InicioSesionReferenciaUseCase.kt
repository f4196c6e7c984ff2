/*
 * Adapts ApiAEATRepository.inicioSesionReferenciaSv to the EmaUseCase contract. Callers pass a
 * RequestInicioSesionReferenciaModel and get back whatever ResponseServiceModel the repository
 * produces, with no validation or mapping added here.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class InicioSesionReferenciaUseCase(
    private val apiAEATRepository: ApiAEATRepository
): EmaUseCase<RequestInicioSesionReferenciaModel, ResponseServiceModel> () {
    override suspend fun useCaseFunction(input: RequestInicioSesionReferenciaModel): ResponseServiceModel {
        return apiAEATRepository.inicioSesionReferenciaSv(input)
    }
}
