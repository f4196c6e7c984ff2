/*
 * Fetches a dynamic submenu by forwarding a RequestSubmenuDinamicoModel to descargaSubmenuDinamico
 * on the repository, returning the ResponseServiceModel unchanged, with no parsing or caching in
 * this class.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestSubmenuDinamicoModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class DescargaSubmenuDinamicoUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestSubmenuDinamicoModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestSubmenuDinamicoModel): ResponseServiceModel {
        return apiAEATRepository.descargaSubmenuDinamico(input)
    }
}
