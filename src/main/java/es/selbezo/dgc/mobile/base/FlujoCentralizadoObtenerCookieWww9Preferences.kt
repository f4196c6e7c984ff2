package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Resets every active-user session field, userId included, so no cookie or nif outlives the reset.
 */
private object FlujoCentralizadoObtenerCookieWww9Preferences : PreferencesModel.() -> PreferencesModel {
    override fun invoke(current: PreferencesModel): PreferencesModel {
        return current.copy(
            preferencesActiveUserModel = current.preferencesActiveUserModel.copy(
                userId = "",
                passwordDevice = "",
                cookiesIdAdicionales = "",
                nif = "",
                cookiesWww6 = "",
                isAdditional = false
            )
        )
    }

}
