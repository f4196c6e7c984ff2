/*
 * Returns a copy of the preferences in which only the active user's NIF is cleared.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

private val paso8_2Preferences: (PreferencesModel) -> PreferencesModel = { preferences ->
    preferences.copy(
        preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
            activeUserNif = ""
        )
    )
}
