package es.selbezo.dgc.mobile.ui.loading

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Blanks the active user's name and email and logs out, but keeps documentId, unlike
 * DeleteLocalDataPreferences.
 */
internal object ClearServiceUserPreferences : (PreferencesModel) -> PreferencesModel {

    override fun invoke(preferences: PreferencesModel): PreferencesModel {
        return preferences.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                firstName = "",
                lastName = "",
                secondLastName = "",
                email = "",
                isLoggedIn = false
            )
        )
    }

}
