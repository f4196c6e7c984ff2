package es.selbezo.dgc.mobile.ui.loading

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Like ClearServiceUserPreferences, but also blanks documentId, so none of the active user's
 * identity remains.
 */
internal object DeleteLocalDataPreferences : (PreferencesModel) -> PreferencesModel {

    override fun invoke(preferences: PreferencesModel): PreferencesModel {
        return preferences.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                documentId = "",
                firstName = "",
                lastName = "",
                secondLastName = "",
                email = "",
                isLoggedIn = false
            )
        )
    }

}
