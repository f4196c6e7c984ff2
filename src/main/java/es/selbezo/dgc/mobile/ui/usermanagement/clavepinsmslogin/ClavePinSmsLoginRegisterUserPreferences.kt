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
        // As in ActivateDeviceUpdatePreferencesAction, only the active NIF changes. The active
        // user comes from the constructor's preferences; other fields of execute are kept.
        return execute.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                activeUserNif = nif
            )
        )
    }
}
