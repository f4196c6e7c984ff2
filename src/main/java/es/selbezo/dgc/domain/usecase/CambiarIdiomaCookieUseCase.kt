/*
 * Takes a PreferencesManager as its whole input and passes it to the repository's
 * cambiaIdiomaCookie, returning that call's ResponseServiceModel; the manager arrives with each
 * call rather than through the constructor.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class CambiarIdiomaCookieUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<PreferencesManager, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: PreferencesManager): ResponseServiceModel {
        return apiAEATRepository.cambiaIdiomaCookie(input)
    }
}
