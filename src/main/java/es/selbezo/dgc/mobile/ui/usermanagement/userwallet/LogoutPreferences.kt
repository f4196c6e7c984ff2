/*
 * Preferences reducer that blanks activeUserNif, starting from viewModel.preferences, giving the
 * same result as ClearLocalUserPreferences.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.model.PreferencesModel

private class LogoutPreferences(private val viewModel: UserWalletViewModel) :
    (PreferencesModel) -> PreferencesModel {

    override fun invoke(state: PreferencesModel): PreferencesModel {
        // The !! throws NullPointerException if viewModel.preferences is null when invoked.
        return state.copy(
            preferencesActiveUserModel = viewModel.preferences!!.preferencesActiveUserModel.copy(
                activeUserNif = "",
            )
        )
    }
}
