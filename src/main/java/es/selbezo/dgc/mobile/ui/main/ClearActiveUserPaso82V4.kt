/*
 * Maps a PreferencesModel to a copy whose nested active-user model has jSessionId replaced by an
 * empty string, keeping all other fields.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

private object ClearActiveUserPaso82V4 : (PreferencesModel) -> PreferencesModel {
    override fun invoke(it: PreferencesModel) = it.copy(
        preferencesActiveUserModel = it.preferencesActiveUserModel.copy(
            jSessionId = ""
        )
    )
}
