package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

// Blanks the active user's stored value while keeping the rest of the preferences
object ClearPreferenceActiveUser : (PreferencesModel) -> PreferencesModel {
    /**
     * Only nif changes. An already blank nif gives a copy equal to the input.
     */
    override fun invoke(preferencesModel: PreferencesModel) = preferencesModel.copy(
            preferencesActiveUserModel = preferencesModel.preferencesActiveUserModel.copy(activeUserNif = "")
    )
}
