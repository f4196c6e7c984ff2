/*
 * Returns a copy of the preferences with the active user's nifConyuge emptied to "". It behaves
 * exactly as Paso6ResetActiveUser and is usable as a (PreferencesModel) -> PreferencesModel
 * function.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

internal object Paso6V4V5ResetActiveUser : (PreferencesModel) -> PreferencesModel {
    override fun invoke(execute: PreferencesModel): PreferencesModel {
        return execute.copy(
            preferencesActiveUserModel = execute.preferencesActiveUserModel.copy(
                nifConyuge = ""
            )
        )
    }
}
