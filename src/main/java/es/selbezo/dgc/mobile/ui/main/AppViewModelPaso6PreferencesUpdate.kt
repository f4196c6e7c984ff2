package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Clears the active user's userUIDDynamicLink and leaves every other preference field as it was.
 */
internal object AppViewModelPaso6PreferencesUpdate : (PreferencesModel) -> PreferencesModel {

    override fun invoke(
        preferences: PreferencesModel
    ) =
        preferences.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                userUIDDynamicLink = ""
            )
        )

}
