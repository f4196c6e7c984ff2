/*
 * Reducer over stored preferences that copies the session id, passphrase, iv and salt from a
 * server response into the nested system preferences. Every other preference, at both levels, is
 * left unchanged.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.ResponseModel

internal class SessionPreferencesUpdate(private val response: ResponseModel) :
    (PreferencesModel) -> PreferencesModel {
    override fun invoke(preferencesModel: PreferencesModel): PreferencesModel =
        preferencesModel.copy(
            preferencesSystemModel = preferencesModel.preferencesSystemModel.copy(
                sessionId = response.sesion_id,
                passphrase = response.passphrase,
                iv = response.iv,
                salt = response.salt
            )
        )

}
