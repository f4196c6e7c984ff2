package es.selbezo.dgc.mobile.ui.usermanagement.clavepinsmslogin

import es.selbezo.dgc.mobile.state.ClavePinSmsLoginState

/**
 * Marca en el estado si se ha pulsado el envio del sms
 */
class ClavePinSmsLoginEnviarSmsUpdate(private val enviarSmsSeHaPulsado: Boolean): ((ClavePinSmsLoginState) -> ClavePinSmsLoginState) {
    /**
     * Returns a new state where only enviarSmsSeHaPulsado changes; the input state is not
     * modified.
     */
    override fun invoke(updateViewState: ClavePinSmsLoginState): ClavePinSmsLoginState {
        return updateViewState.copy(
            enviarSmsSeHaPulsado = enviarSmsSeHaPulsado
        )
    }
}
