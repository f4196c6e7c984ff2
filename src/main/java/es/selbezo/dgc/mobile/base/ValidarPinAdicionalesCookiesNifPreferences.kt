/*
 * Preferences transform that sets the active user's additional-ids cookies and spouse NIF from its
 * arguments and marks the spouse as identified, keeping all other current fields.
 */
package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.domain.model.PreferencesModel

private class ValidarPinAdicionalesCookiesNifPreferences(
    private val cookiesIdAdicionales: String, private val nif: String
) : (PreferencesModel) -> PreferencesModel {

    override fun invoke(current: PreferencesModel): PreferencesModel {
        return current.copy(
            preferencesActiveUserModel = current.preferencesActiveUserModel.copy(
                idadicionales = cookiesIdAdicionales, seHaIdentificadoConyuge = true, nifConyuge = nif
            )
        )
    }

}
