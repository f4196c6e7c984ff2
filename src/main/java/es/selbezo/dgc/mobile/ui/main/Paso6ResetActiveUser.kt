/*
 * Returns a copy of the preferences with the active user's nifConyuge set to "". Because it
 * implements (PreferencesModel) -> PreferencesModel, it can be passed as a function value.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

internal object Paso6ResetActiveUser : (PreferencesModel) -> PreferencesModel {
    override fun invoke(execute: PreferencesModel): PreferencesModel {
        return execute.copy(
            preferencesActiveUserModel = execute.preferencesActiveUserModel.copy(
                nifConyuge = ""
            )
        )
    }
}
