/*
 * Adapts desactivaCarteraLocalSv to the EmaUseCase shape, passing the RequestDesactivaCarteraLocal
 * input through untouched and returning the repository's ResponseServiceModel as is.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestDesactivaCarteraLocal
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class DesactivaCarteraLocalUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestDesactivaCarteraLocal, ResponseServiceModel>() {
    /**
     * Repository exceptions are not caught in this class.
     */
    override suspend fun useCaseFunction(input: RequestDesactivaCarteraLocal): ResponseServiceModel {
        return apiAEATRepository.desactivaCarteraLocalSv(input)
    }
}
