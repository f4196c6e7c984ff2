/*
 * Preferences transform that replaces only the active user's additional-ids cookies with the given
 * string, leaving every other field as in the current preferences.
 */
package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.domain.model.PreferencesModel

private class TipoReferenciaCookiesPreferences(
    private val cookiesIdAdicionales: String
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(current: PreferencesModel): PreferencesModel {
        return current.copy(
            preferencesActiveUserModel = current.preferencesActiveUserModel.copy(idadicionales = cookiesIdAdicionales)
        )
    }
}
