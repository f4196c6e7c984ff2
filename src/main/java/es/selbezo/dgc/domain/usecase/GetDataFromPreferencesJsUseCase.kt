/*
 * Reads a stored preference by passing the input string to PreferencesManager.getPreferencesFromJS
 * and returns the manager's string result.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetDataFromPreferencesJsUseCase(private val preferencesManager: PreferencesManager) : EmaUseCase<String, String>() {
    override suspend fun useCaseFunction(input: String): String {
        return preferencesManager.getPreferencesFromJS(input)
    }
}
