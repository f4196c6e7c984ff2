/*
 * Stores one key/value pair through PreferencesManager.savePreferencesFromJS and returns Unit.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class SaveDataToPreferencesJsUseCase(private val preferencesManager: PreferencesManager) :
    EmaUseCase<SaveDataToPreferencesJsUseCase.Input, Unit>() {
    /**
     * Both fields have defaults, so an Input built without arguments still reaches the manager
     * with no check here.
     */
    class Input(
        val key: String = "",
        val value: String = ""
    )

    override suspend fun useCaseFunction(input: Input) {
        preferencesManager.savePreferencesFromJS(key = input.key, value = input.value)
    }
}
