/*
 * Delegates to modificaBorradorSv, giving it the RequestModificaBorradorModel as received and
 * returning its ResponseServiceModel directly. The injected repository is the only state the class
 * holds.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestModificaBorradorModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ModificaBorradorUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestModificaBorradorModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestModificaBorradorModel): ResponseServiceModel {
        return apiAEATRepository.modificaBorradorSv(input)
    }
}
