/*
 * Wraps previsualizaPdfDeclaracionSv, which is separate from previsualizaDeclaracionSv and takes
 * its own request type. useCaseFunction forwards the RequestPrevisualizaPdfDeclaracionModel and
 * returns the repository's ResponseServiceModel untouched.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestPrevisualizaPdfDeclaracionModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class PrevisualizaPdfDeclaracionUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RequestPrevisualizaPdfDeclaracionModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestPrevisualizaPdfDeclaracionModel): ResponseServiceModel {
        return apiAEATRepository.previsualizaPdfDeclaracionSv(input)
    }
}
