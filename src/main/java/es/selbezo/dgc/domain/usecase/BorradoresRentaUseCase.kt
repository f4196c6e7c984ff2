/*
 * Sends a RequestBorradoresRentaModel through the ApiAEATRepository's borradoresRentaSv and
 * returns its ResponseServiceModel, adding no logic of its own and keeping only the repository as
 * state.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestBorradoresRentaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class BorradoresRentaUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestBorradoresRentaModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestBorradoresRentaModel): ResponseServiceModel {
        return apiAEATRepository.borradoresRentaSv(input)
    }
}
