/*
 * Forwards a list of server user models to verificaTitulablesSv on ApiAEATRepository and returns
 * its service response without further processing or local changes.
 */
package es.selbezo.dgc.domain.usecase.wallet

import es.selbezo.dgc.domain.entities.ServerUserModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class VerificaTitulablesUseCase (
    private val apiAEATRepository: ApiAEATRepository,
) : EmaUseCase<List<ServerUserModel>, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: List<ServerUserModel>)
    = apiAEATRepository.verificaTitulablesSv(input)

}
