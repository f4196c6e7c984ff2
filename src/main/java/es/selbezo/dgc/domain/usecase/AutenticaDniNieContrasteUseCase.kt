/*
 * Passes a RequestAutenticaDniNieContrasteModel to the repository's autenticaDniNieContraste and
 * returns the ResponseServiceModel it produces; the override is a single delegation, so errors
 * from that call propagate to whoever runs the use case.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestAutenticaDniNieContrasteModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class AutenticaDniNieContrasteUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestAutenticaDniNieContrasteModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestAutenticaDniNieContrasteModel): ResponseServiceModel {
        return apiAEATRepository.autenticaDniNieContraste(input)
    }
}
