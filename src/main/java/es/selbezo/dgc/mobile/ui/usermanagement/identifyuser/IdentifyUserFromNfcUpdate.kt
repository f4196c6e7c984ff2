package es.selbezo.dgc.mobile.ui.usermanagement.identifyuser

import es.selbezo.dgc.domain.model.PreferencesModel

internal class IdentifyUserFromNfcUpdate(
    private val preferences: PreferencesModel,
    private val docNif: String
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(preferencesModel: PreferencesModel): PreferencesModel {
        // As with the certificate update, the active user is built from the captured preferences.
        return preferencesModel.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                activeUserNif = docNif
            )
        )
    }
}
