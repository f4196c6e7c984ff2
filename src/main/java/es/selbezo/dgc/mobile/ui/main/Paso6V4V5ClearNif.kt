/*
 * Returns a copy of the preferences with the active user's activeUserNif set to "". It can be
 * passed wherever a (PreferencesModel) -> PreferencesModel function is expected.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

internal object Paso6V4V5ClearNif : (PreferencesModel) -> PreferencesModel {
    override fun invoke(execute: PreferencesModel): PreferencesModel {
        return execute.copy(
            preferencesActiveUserModel = execute.preferencesActiveUserModel.copy(
                activeUserNif = ""
            )
        )
    }
}
