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
     * The additional-ids cookies are stored and nif becomes the active user.
     */
    override fun invoke(current: PreferencesModel): PreferencesModel = current.copy(
        preferencesActiveUserModel = current.preferencesActiveUserModel.copy(
            idadicionales = cookiesIdAdicionales,
            activeUserNif = nif
        )
    )
}
