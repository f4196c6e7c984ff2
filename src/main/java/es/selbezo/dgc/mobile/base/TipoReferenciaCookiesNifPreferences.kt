/*
 * Preferences transform that stores the additional-ids cookies and the given UserModel's NIF as
 * the spouse NIF on the active user, marking the spouse as identified; other fields stay as
 * current.
 */
package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PreferencesModel

private class TipoReferenciaCookiesNifPreferences(
    private val conyugeHijo: UserModel, private val cookiesIdAdicionales: String
) : (PreferencesModel) -> PreferencesModel {

    override fun invoke(current: PreferencesModel): PreferencesModel {
        return current.copy(
            preferencesActiveUserModel = current.preferencesActiveUserModel.copy(
                idadicionales = cookiesIdAdicionales, nifConyuge = conyugeHijo.nif, seHaIdentificadoConyuge = true
            )
        )
    }

}
