/*
 * Maps a PreferencesModel to a copy whose nested active-user model has activeUserNif replaced by
 * an empty string, leaving jSessionId and the rest untouched.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

private object ClearActiveUserPaso82V4Second : (PreferencesModel) -> PreferencesModel {
    override fun invoke(it: PreferencesModel) = it.copy(
        preferencesActiveUserModel = it.preferencesActiveUserModel.copy(
            activeUserNif = ""
        )
    )
}
