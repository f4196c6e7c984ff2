/*
 * Sends a token through registroFirebaseIdSv. Callers bundle three strings into Input, and
 * useCaseFunction spreads them out as the repository's arguments, returning its
 * ResponseServiceModel.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class RegistroFirebaseIdUseCase(
    private val apiAEATRepository: ApiAEATRepository
) : EmaUseCase<RegistroFirebaseIdUseCase.Input, ResponseServiceModel>() {

    /**
     * Groups the three values because EmaUseCase takes a single input type.
     */
    data class Input(
        val deviceId: String,
        val devicePassword: String,
        val token: String
    )

    override suspend fun useCaseFunction(input: Input): ResponseServiceModel {
        return apiAEATRepository.registroFirebaseIdSv(input.deviceId, input.devicePassword, input.token)
    }
}
