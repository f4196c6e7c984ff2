/*
 * Exposes inicioSesionDebilSv as an EmaUseCase. The RequestInicioSesionDebilModel goes straight to
 * the repository, and its ResponseServiceModel comes back unaltered, so the caller or the
 * repository must handle any failure.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestInicioSesionDebilModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class InicioSesionDebilUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestInicioSesionDebilModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestInicioSesionDebilModel): ResponseServiceModel {
        return apiAEATRepository.inicioSesionDebilSv(input)
    }
}
