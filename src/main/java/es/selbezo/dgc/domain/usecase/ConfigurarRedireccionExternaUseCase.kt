/*
 * Passes a RequestConfigurarRedireccionExterna to configurarRedireccionExternaSv on the
 * ApiAEATRepository and returns the ResponseServiceModel from it. The use case's only state is
 * that repository reference, set once through the constructor.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestConfigurarRedireccionExterna
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ConfigurarRedireccionExternaUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestConfigurarRedireccionExterna, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestConfigurarRedireccionExterna): ResponseServiceModel {
        return apiAEATRepository.configurarRedireccionExternaSv(input)
    }
}
