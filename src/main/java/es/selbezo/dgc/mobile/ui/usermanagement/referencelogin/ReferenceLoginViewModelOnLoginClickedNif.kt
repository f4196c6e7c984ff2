package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Used in [ReferenceLoginViewModel].
 */
class ReferenceLoginViewModelOnLoginClickedNif(
    private val preferences: PreferencesModel,
    private val nif: String
) : (PreferencesModel) -> PreferencesModel {
    /**
     * Starts from the captured preferences' active user, so current's active user is replaced; only
     * the active NIF changes.
     */
    override fun invoke(current: PreferencesModel): PreferencesModel = current.copy(
        preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
            activeUserNif = nif
        )
    )
}
