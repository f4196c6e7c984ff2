/*
 * Preferences reducer that sets activeUserNif to docNif, copying the nested model from the
 * preferences captured at construction rather than the incoming state.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.model.PreferencesModel

private class UserFromNfcUpdate(
    private val preferences: PreferencesModel,
    private val docNif: String
) : (PreferencesModel) -> PreferencesModel {

    override fun invoke(state: PreferencesModel): PreferencesModel =
        state.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                activeUserNif = docNif,
            )
        )

}
