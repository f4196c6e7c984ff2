/*
 * Preferences reducer that sets activeUserNif to an empty string; as a stateless object it needs
 * no view model and keeps every other preference field.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.model.PreferencesModel

private object ClearServiceUserPreferences : (PreferencesModel) -> PreferencesModel {

    /**
     * Unlike the other clears, this starts from state itself.
     */
    override fun invoke(state: PreferencesModel): PreferencesModel =
        state.copy(
            preferencesActiveUserModel = state.preferencesActiveUserModel.copy(
                activeUserNif = "",
            )
        )

}
