/*
 * Forwards the plain-data request to cargaJsonSv and returns the raw string with no parsing,
 * leaving any decoding to the caller.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestPlainDataModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetPlainDataUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestPlainDataModel, String>() {
    override suspend fun useCaseFunction(input: RequestPlainDataModel): String {
        return apiAEATRepository.cargaJsonSv(input)
    }
}
