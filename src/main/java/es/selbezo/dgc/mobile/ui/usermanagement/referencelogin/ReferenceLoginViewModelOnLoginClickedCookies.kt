package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Used in [ReferenceLoginViewModel].
 */
class ReferenceLoginViewModelOnLoginClickedCookies(
    private val cookiesIdAdicionales: String,
    private val nif: String
) : (PreferencesModel) -> PreferencesModel {
    /**
     * reference receives the nif value, not a reference, and this user also becomes the default.
     */
    override fun invoke(current: PreferencesModel): PreferencesModel = current.copy(
        preferencesActiveUserModel = current.preferencesActiveUserModel.copy(
            cookiesIdAdicionales = cookiesIdAdicionales,
            reference = nif,
            isDefault = true
        )
    )
}
