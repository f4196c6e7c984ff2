/*
 * Preferences transform that keeps everything but clears the active user's NIF, additional ids,
 * spouse NIF and spouse www6 cookies, and marks the spouse as not identified.
 */
package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.domain.model.PreferencesModel

internal object FlujoCentralizadoObtenerCookieWww9Preferences : (PreferencesModel) -> PreferencesModel {
    override fun invoke(current: PreferencesModel): PreferencesModel {
        return current.copy(
            preferencesActiveUserModel = current.preferencesActiveUserModel.copy(
                activeUserNif = "",
                idadicionales = "",
                nifConyuge = "",
                cookiesWww6Conyuge = "",
                seHaIdentificadoConyuge = false
            )
        )
    }

}
