package es.selbezo.dgc.mobile.ui.loading

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Like ClearServiceUserPreferences, but also blanks the active user's NIF, so none of the active
 * user's identity remains.
 */
internal object DeleteLocalDataPreferences : (PreferencesModel) -> PreferencesModel {

    override fun invoke(preferences: PreferencesModel): PreferencesModel {
        return preferences.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                activeUserNif = "",
                nifServicio = "",
                cookiesServicioWww9 = "",
                cookiesServicioWww12 = ""
            )
        )
    }

}
