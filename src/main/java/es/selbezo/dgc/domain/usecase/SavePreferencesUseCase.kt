/*
 * Applies a caller-supplied transform to the stored preferences and saves what it returns, as one
 * read-modify-write step.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PreferencesModel
import es.babel.easymvvm.core.usecase.EmaUseCase

class SavePreferencesUseCase(
    private val preferencesManager: PreferencesManager
) : EmaUseCase<(PreferencesModel) -> PreferencesModel, Unit>() {

    override suspend fun useCaseFunction(input: (PreferencesModel) -> PreferencesModel) {
        // The lambda receives the current value from getPreferences, and its return value is saved
        // as is.
        preferencesManager.savePreferences(input(preferencesManager.getPreferences()))
    }
}
