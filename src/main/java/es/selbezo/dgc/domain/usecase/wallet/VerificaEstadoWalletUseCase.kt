/*
 * Checks the wallet's state on the server by forwarding the request model to ApiAEATRepository.
 * Its service response is returned as it came, with no local side effects.
 */
package es.selbezo.dgc.domain.usecase.wallet

import es.selbezo.dgc.domain.model.RequestVerificaEstadoWalletModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class VerificaEstadoWalletUseCase (
    private val apiAEATRepository: ApiAEATRepository,
) : EmaUseCase<RequestVerificaEstadoWalletModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestVerificaEstadoWalletModel)
    = apiAEATRepository.verificaEstadoWalletSv(input)

}
