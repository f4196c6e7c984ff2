/*
 * Builds a preferences update that takes the active user from the captured preferences snapshot,
 * not from current, and sets that user's nif to docNif.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Any change made to current's active user after the snapshot was taken is overwritten.
 */
class ReferenceLoginViewModelAddUserFromNfcPreferences(
    private val preferences: PreferencesModel,
    private val docNif: String
) : (PreferencesModel) -> PreferencesModel {
    /**
     * Same as the certificate variant, but the nif comes from docNif.
     */
    override fun invoke(current: PreferencesModel): PreferencesModel =
        current.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                activeUserNif = docNif
            )
        )
}
