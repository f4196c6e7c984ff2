/*
 * Produces preferences in which the active user's activeUserNif is cleared and every other field
 * is copied over.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

/** Limpia el NIF del usuario activo en preferencias. */
object Paso9V5RatHijoNifUpdater : (PreferencesModel) -> PreferencesModel {

    /**
     * Nested copy returns a new object and leaves the given preferences unmodified, so callers
     * must use the result.
     */
    override fun invoke(preferences: PreferencesModel): PreferencesModel {
        return preferences.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(activeUserNif = "")
        )
    }
}
