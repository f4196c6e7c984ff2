/*
 * Wraps modificaDatosBorradorSv as an EmaUseCase. Its only work is one suspend call, which
 * forwards the RequestModificaDatosBorradorModel untouched and returns the repository's
 * ResponseServiceModel without change.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestModificaDatosBorradorModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ModificaDatosBorradorUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestModificaDatosBorradorModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestModificaDatosBorradorModel): ResponseServiceModel {
        return apiAEATRepository.modificaDatosBorradorSv(input)
    }
}
