/*
 * Preferences transform that overwrites only the active user's additional-ids cookies; spouse NIF
 * and the identified flag keep their current values.
 */
package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.domain.model.PreferencesModel

private class ValidarPinAdicionalesCookiesPreferences(
    private val cookiesIdAdicionales: String
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(current: PreferencesModel): PreferencesModel {
        return current.copy(
            preferencesActiveUserModel = current.preferencesActiveUserModel.copy(
                idadicionales = cookiesIdAdicionales
            )
        )
    }
}
