package es.selbezo.dgc.mobile.ui.usermanagement.identifyuser

import es.selbezo.dgc.domain.model.PreferencesModel

private class IdentifyUserFromNfcUpdate(
    private val preferences: PreferencesModel,
    private val docNif: String
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(preferencesModel: PreferencesModel): PreferencesModel {
        // As with the certificate update, the active user is built from the captured preferences.
        // docSupport is cleared here along with both names.
        return preferencesModel.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                docNif = docNif,
                docSupport = "",
                firstName = "",
                surname1 = ""
            )
        )
    }
}
