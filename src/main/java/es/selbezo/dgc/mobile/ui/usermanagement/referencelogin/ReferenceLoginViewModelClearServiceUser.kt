package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Used in [ReferenceLoginViewModel].
 */
object ReferenceLoginViewModelClearServiceUser : (PreferencesModel) -> PreferencesModel {
    /**
     * Works on current's own active user; the service NIF and the additional-ids cookies are reset.
     */
    override fun invoke(current: PreferencesModel): PreferencesModel = current.copy(
        preferencesActiveUserModel = current.preferencesActiveUserModel.copy(
            nifServicio = "",
            idadicionales = ""
        )
    )
}
