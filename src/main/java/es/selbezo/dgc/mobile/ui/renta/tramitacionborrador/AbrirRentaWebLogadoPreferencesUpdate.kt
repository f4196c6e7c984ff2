package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.ResponseModel

/**
 * Stores the session data of the response in the system preferences.
 * @param response Response holding the session id and its encryption data.
 */
internal class AbrirRentaWebLogadoPreferencesUpdate(
    private val response: ResponseModel
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(receiver: PreferencesModel): PreferencesModel {
        // Only the four session fields of the system preferences change. Every other system and
        // user preference is carried over by copy.
        val preferencesSystemModel = receiver.preferencesSystemModel.copy(
            sessionId = response.sesion_id,
            passphrase = response.passphrase,
            iv = response.iv,
            salt = response.salt
        )
        return receiver.copy(
            preferencesSystemModel = preferencesSystemModel
        )
    }
}
