/*
 * Produces an ActivateDeviceState reducer that replaces only the enviarSmsSeHaPulsado flag and
 * copies every other field from the old state.
 */
package es.selbezo.dgc.mobile.ui.wallet

import es.selbezo.dgc.mobile.state.ActivateDeviceState

internal class EnviarSmsSeHaPulsadoUpdate(private val enviarSmsSeHaPulsado: Boolean):
    (ActivateDeviceState) -> ActivateDeviceState {
    override fun invoke(oldState: ActivateDeviceState): ActivateDeviceState {
        return oldState.copy(
            enviarSmsSeHaPulsado = enviarSmsSeHaPulsado
        )
    }
}
