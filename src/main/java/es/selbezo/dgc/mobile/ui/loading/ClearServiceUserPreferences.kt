package es.selbezo.dgc.mobile.ui.loading

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Blanks the service user (its NIF and service cookies), but keeps the active user's NIF, unlike
 * DeleteLocalDataPreferences.
 */
internal object ClearServiceUserPreferences : (PreferencesModel) -> PreferencesModel {

    override fun invoke(preferences: PreferencesModel): PreferencesModel {
        return preferences.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                nifServicio = "",
                cookiesServicioWww9 = "",
                cookiesServicioWww12 = ""
            )
        )
    }

}
