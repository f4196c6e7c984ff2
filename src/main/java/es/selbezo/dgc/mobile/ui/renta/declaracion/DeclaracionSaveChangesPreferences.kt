/*
 * Preferences transformer that returns a copy whose active user's jSessionId is an empty string,
 * with every other field kept.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import es.selbezo.dgc.domain.model.PreferencesModel

internal object DeclaracionSaveChangesPreferences : (PreferencesModel) -> PreferencesModel {

    override fun invoke(execute: PreferencesModel): PreferencesModel {
        return execute.copy(
            preferencesActiveUserModel = execute.preferencesActiveUserModel.copy(
                jSessionId = ""
            )
        )
    }
}
