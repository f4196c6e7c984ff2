/*
 * Returns the given preferences with the active user reset: its first six fields emptied and two
 * flags set to false.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

internal class BorrarUsuarioPreferences(
    private val preferences: PreferencesModel
): (PreferencesModel) -> PreferencesModel {
    override fun invoke(other: PreferencesModel): PreferencesModel = other.copy(
        preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy("", "", "", "", "", "", false,false)
    )
}
