/*
 * Reducer for stored preferences when the wallet drops its active user. It holds a preferences
 * snapshot and, when invoked, writes that snapshot's active-user block with the NIF blanked into
 * the state it is given, replacing any newer active-user data.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.model.PreferencesModel

internal class WalletPreferencesUpdate(private val preferences: PreferencesModel) :
        (PreferencesModel) -> PreferencesModel {

    /**
     * Blanks the active user, as LogoutPreferences does, but from the captured preferences rather
     * than the viewModel's. Other fields carry over.
     */
    override fun invoke(state: PreferencesModel): PreferencesModel =
        state.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                activeUserNif = "",
            )
        )
}
