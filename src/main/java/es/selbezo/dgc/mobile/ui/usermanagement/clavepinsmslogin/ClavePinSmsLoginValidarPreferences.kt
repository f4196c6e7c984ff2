package es.selbezo.dgc.mobile.ui.usermanagement.clavepinsmslogin

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Actualiza las preferencias del usuario activo al validar la peticion de autenticacion
 */
class ClavePinSmsLoginValidarPreferences(
    private val preferences: PreferencesModel,
    private val nif: String
) :
    ((PreferencesModel) -> PreferencesModel) {
    override fun invoke(execute: PreferencesModel): PreferencesModel {
        // Same result as ClavePinSmsLoginRegisterUserPreferences: the active NIF is set, and the
        // active user comes from the constructor's preferences.
        return execute.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                activeUserNif = nif
            )
        )
    }
}
