package es.selbezo.dgc.mobile.ui.usermanagement.clavepinsmslogin

import es.selbezo.dgc.mobile.state.ClavePinSmsLoginState

/**
 * @param pin Asignar valor del pin a la action
 *
 */
class ClavePinSmsLoginPinUpdate(private val pin: String): ((ClavePinSmsLoginState) -> ClavePinSmsLoginState) {
    /**
     * Al introducir el pin recibido en la interfaz
     * @param updateViewState Actualizar estado con el pin
     * @return Devuelve estado con pin introducido
     */
    override fun invoke(updateViewState: ClavePinSmsLoginState): ClavePinSmsLoginState {
        // Only pin changes; the value is stored as given, with no length or format check here.
        return updateViewState.copy(
            pin = pin

        )
    }
}
