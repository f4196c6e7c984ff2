package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Lambda que vacía la URL actual del usuario activo en las preferencias.
 */
object Paso11ResetPreferences : (PreferencesModel) -> PreferencesModel {
    /**
     * Only currentUrl is cleared. The other preferences and active-user fields are copied as they
     * are, and the input model is left untouched.
     */
    override fun invoke(preferences: PreferencesModel): PreferencesModel =
        preferences.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                repreH = "",
            )
        )
}
