/*
 * Preferences transform that empties the active user's additional ids, spouse NIF and spouse
 * cookies, and marks the spouse as not identified.
 */
package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.domain.model.PreferencesModel

internal class ManageStandardKoResponsePreferences(
    private val preferences: PreferencesModel
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(current: PreferencesModel): PreferencesModel {
        // The active user comes from the constructor's snapshot, not from current; other fields
        // keep current's values.
        return current.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                idadicionales = "",
                nifConyuge = "",
                cookiesWww6Conyuge = "",
                seHaIdentificadoConyuge = false
            )
        )
    }
}
