package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Clears the spouse NIF of the active user and leaves every other preference field as it was.
 */
internal object AppViewModelPaso6PreferencesUpdate : (PreferencesModel) -> PreferencesModel {

    override fun invoke(
        preferences: PreferencesModel
    ) =
        preferences.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                nifConyuge = ""
            )
        )

}
