package es.selbezo.dgc.mobile.ui.usermanagement.activatedeviceclavemovil

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 *  Action que actualiza las preferencias al activar el dispositivo
 * @param preferences Set de preferencias
 * @param nif Identificador del nif
 */
class ActivateDeviceUpdatePreferencesAction(
    private val preferences: PreferencesModel,
    private val nif: String
) :
    ((PreferencesModel) -> PreferencesModel) {
    /**
     * Acción que actualizará los datos del usuario
     * @param execute Preferencias
     * @return Devuelve preferencias del set
     */
    override fun invoke(execute: PreferencesModel): PreferencesModel {
        // The active user is built from the constructor's preferences, not from execute, whose
        // other fields are kept; only the active NIF changes.
        return execute.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                activeUserNif = nif
            )
        )
    }
}
