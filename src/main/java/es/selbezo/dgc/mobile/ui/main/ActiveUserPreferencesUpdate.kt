/*
 * Returns a copy of the preferences in which only the active user's nifConyuge is replaced by an
 * empty string.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

internal object ActiveUserPreferencesUpdate : (PreferencesModel) -> PreferencesModel {

    override fun invoke(preferencesModel: PreferencesModel): PreferencesModel {
        return preferencesModel.copy(
            preferencesActiveUserModel = preferencesModel
                .preferencesActiveUserModel.copy(nifConyuge = "")
        )
    }

}
