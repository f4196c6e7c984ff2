package es.selbezo.dgc.mobile.ui.usermanagement.clavepinsmslogin

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Actualiza las preferencias del usuario activo al registrarlo
 */
class ClavePinSmsLoginRegisterUserPreferences(
    private val preferences: PreferencesModel,
    private val nif: String
) :
    ((PreferencesModel) -> PreferencesModel) {
    override fun invoke(execute: PreferencesModel): PreferencesModel {
        // Unlike ActivateDeviceUpdatePreferencesAction, idDispositivo is emptied too. The active
        // user comes from the constructor's preferences; other fields of execute are kept.
        return execute.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                nif = nif,
                idDispositivo = "",
                token = "",
                pin = ""
            )
        )
    }
}
