/*
 * Builds a preferences update that stores cookiesIdAdicionales as the additional ids, keeping
 * current's other sections.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Used in [ReferenceLoginViewModel].
 */
class ReferenceLoginViewModelOnLoginClickedPreferences(
    private val preferences: PreferencesModel,
    private val cookiesIdAdicionales: String
) : (PreferencesModel) -> PreferencesModel {
    /**
     * The active user is copied from the captured preferences, so its fields, nif included,
     * replace current's, and only idadicionales changes.
     */
    override fun invoke(current: PreferencesModel): PreferencesModel = current.copy(
        preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
            idadicionales = cookiesIdAdicionales
        )
    )
}
