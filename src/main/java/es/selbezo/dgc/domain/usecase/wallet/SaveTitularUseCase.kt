/*
 * Stores the given string as the titular id; GetTitularUseCase treats an empty string as no
 * titular.
 */
package es.selbezo.dgc.domain.usecase.wallet

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class SaveTitularUseCase(private val preferencesManager: PreferencesManager) : EmaUseCase<String, Unit>() {
    override suspend fun useCaseFunction(input: String) = preferencesManager.saveIdTitular(input)
}
