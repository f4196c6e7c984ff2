/*
 * Sends a wallet-users synchronization request to the server through ApiAEATRepository and returns
 * its service response unchanged. No local database or preferences are touched here.
 */
package es.selbezo.dgc.domain.usecase.wallet

import es.selbezo.dgc.domain.model.RequestSincronizaCarteraUsuariosModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class SincronizaCarteraUsuariosUseCase(
    private val apiAEATRepository: ApiAEATRepository,
) : EmaUseCase<RequestSincronizaCarteraUsuariosModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestSincronizaCarteraUsuariosModel) =
        apiAEATRepository.sincronizaCarteraUsuariosSv(input)

}
