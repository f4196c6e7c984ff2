/*
 * Reads the stored preferences model from the preferences manager and returns it as is; the use
 * case takes no input.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PreferencesModel
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetPreferencesUseCase(private val preferencesManager: PreferencesManager) :
    EmaUseCase<Unit, PreferencesModel>() {
    override suspend fun useCaseFunction(input: Unit) =
        preferencesManager.getPreferences()
}
