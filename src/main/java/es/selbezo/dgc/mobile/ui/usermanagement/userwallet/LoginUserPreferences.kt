/*
 * Preferences reducer that stores viewModel.userToChange's nif as activeUserNif, taking the nested
 * model from viewModel.preferences.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.model.PreferencesModel

private class LoginUserPreferences(private val viewModel: UserWalletViewModel) :
    (PreferencesModel) -> PreferencesModel {

    /**
     * The !! throws NullPointerException if viewModel.preferences is null.
     */
    override fun invoke(state: PreferencesModel): PreferencesModel =
        state.copy(
            preferencesActiveUserModel = viewModel.preferences!!.preferencesActiveUserModel.copy(
                activeUserNif = viewModel.userToChange.nif,
            )
        )

}
