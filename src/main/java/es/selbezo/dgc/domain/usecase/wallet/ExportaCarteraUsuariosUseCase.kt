/*
 * Exports the user wallet by forwarding the request to exportaCarteraUsuariosSv and returning the
 * repository's response model as is. No validation, caching or status check happens in between, so
 * result handling is left to the caller.
 */
package es.selbezo.dgc.domain.usecase.wallet

import es.selbezo.dgc.domain.model.RequestExportaCarteraUsuariosModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

/**
 * Caso de uso para exportar la cartera de usuarios
 * @property apiAEATRepository
 * @constructor
 */
class ExportaCarteraUsuariosUseCase(
    private val apiAEATRepository: ApiAEATRepository
): EmaUseCase<RequestExportaCarteraUsuariosModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestExportaCarteraUsuariosModel): ResponseServiceModel {
        return apiAEATRepository.exportaCarteraUsuariosSv(input)
    }
}
