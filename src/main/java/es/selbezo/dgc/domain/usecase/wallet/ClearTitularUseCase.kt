/*
 * Clears the stored titular id through the preferences manager, taking no input and returning
 * nothing.
 */
package es.selbezo.dgc.domain.usecase.wallet

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class ClearTitularUseCase(private val preferencesManager: PreferencesManager) : EmaUseCase<Unit, Unit>() {
    override suspend fun useCaseFunction(input: Unit) = preferencesManager.clearIdTitular()
}
