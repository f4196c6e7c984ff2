/*
 * Copies the preferences so that the system section's session id, passphrase, iv and salt come
 * from the given response, while every other preference field keeps its value.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2

import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.PreferencesSystemModel
import es.selbezo.dgc.domain.model.ResponseModel

internal class SesionPreferencesUpdate(private val response: ResponseModel) :
    (PreferencesModel) -> PreferencesModel {
    override fun invoke(prefs: PreferencesModel): PreferencesModel = prefs.copy(
        preferencesSystemModel = prefs.preferencesSystemModel.copy(
            sessionId = response.sesion_id,
            passphrase = response.passphrase,
            iv = response.iv,
            salt = response.salt
        )
    )
}
