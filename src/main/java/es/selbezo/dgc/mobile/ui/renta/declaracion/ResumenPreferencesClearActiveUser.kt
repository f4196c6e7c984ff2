package es.selbezo.dgc.mobile.ui.renta.declaracion

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Same transformation as DeclaracionSaveChangesPreferences: returns a copy of the preferences
 * whose active user's jSessionId is empty, rest unchanged.
 */
internal object ResumenPreferencesClearActiveUser : (PreferencesModel) -> PreferencesModel {

    override fun invoke(execute: PreferencesModel): PreferencesModel {
        return execute.copy(
            preferencesActiveUserModel = execute.preferencesActiveUserModel.copy(
                jSessionId = ""
            )
        )
    }
}
