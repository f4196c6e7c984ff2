/*
 * Returns the given preferences with only the active user's jSessionId blanked; every other field
 * is kept.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

internal object ClearActiveUserPreferences: (PreferencesModel) -> PreferencesModel{
    override fun invoke(other: PreferencesModel): PreferencesModel= other.copy(
        preferencesActiveUserModel = other.preferencesActiveUserModel.copy(
            jSessionId = ""
        )
    )
}
