/*
 * Preferences reducer that blanks activeUserNif, building the nested model from the view model's
 * preferences instead of the incoming state.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.model.PreferencesModel

private class ClearLocalUserPreferences(private val viewModel: UserWalletViewModel) :
    (PreferencesModel) -> PreferencesModel {

    /**
     * Needs viewModel.preferences to be set; if it is null, the !! throws NullPointerException.
     */
    override fun invoke(state: PreferencesModel): PreferencesModel =
        state.copy(
            preferencesActiveUserModel = viewModel.preferences!!.preferencesActiveUserModel.copy(
                activeUserNif = "",
            )
        )

}
