package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

fun logoutGlobalPreferencesLambda(
    preferencesModel: PreferencesModel
): (PreferencesModel) -> PreferencesModel {
    // The active user is rebuilt from the captured preferencesModel, not from `it`. Only the
    // active user NIF is blanked.
    return { it.copy(
        preferencesActiveUserModel = preferencesModel.preferencesActiveUserModel.copy(
            activeUserNif = ""
        )
    ) }
}
