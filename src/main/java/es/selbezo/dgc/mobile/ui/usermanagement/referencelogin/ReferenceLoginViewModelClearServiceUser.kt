package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Used in [ReferenceLoginViewModel].
 */
object ReferenceLoginViewModelClearServiceUser : (PreferencesModel) -> PreferencesModel {
    /**
     * Works on current's own active user; token is kept, while identity, cookies and isDefault are
     * reset.
     */
    override fun invoke(current: PreferencesModel): PreferencesModel = current.copy(
        preferencesActiveUserModel = current.preferencesActiveUserModel.copy(
            nif = "",
            alias = "",
            cookiesIdAdicionales = "",
            reference = "",
            password = "",
            isDefault = false
        )
    )
}
