/*
 * Returns the given preferences with the active user's NIF set to an empty string.
 */
package es.selbezo.dgc.mobile.ui.ren0.dispositivos

import es.selbezo.dgc.domain.model.PreferencesModel

internal class ClearActiveUserLocally(
    private val viewModel: GetDevicesViewModel
): (PreferencesModel) -> PreferencesModel {

    override fun invoke(preferences: PreferencesModel): PreferencesModel {
        // The active-user part is copied from the view model's preferences, not from the argument,
        // and the !! throws if those are null.
        return preferences.copy(
            preferencesActiveUserModel = viewModel.preferences!!.preferencesActiveUserModel.copy(
                activeUserNif = ""
            )
        )
    }
    
}
