package es.selbezo.dgc.mobile.ui.usermanagement.clavepinsmslogin

import es.selbezo.dgc.mobile.state.ClavePinSmsLoginState

/**
 * @param boton Asignar valor de boton a la action
 *
 */
class ClavePinSmsLoginBotonSmsVisibleUpdate(private val boton: Boolean): ((ClavePinSmsLoginState) -> ClavePinSmsLoginState) {
    /**
     * visibilidad del boton sms
     * @param updateViewState Estado actual de la vista
     * @return Se actualiza el estado con la visibilidad del boton
     */
    override fun invoke(updateViewState: ClavePinSmsLoginState): ClavePinSmsLoginState {
        // Only mostrarReenvioSms is replaced; every other field of the given state is carried over
        // unchanged into the returned copy.
        return updateViewState.copy(
            mostrarReenvioSms = boton
        )
    }
}
