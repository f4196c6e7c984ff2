package es.selbezo.dgc.mobile.ui.wallet

import es.selbezo.dgc.mobile.state.ActivateDeviceState

/**
 * Sets only mostrarReenvioSms; every other field is kept from oldState.
 */
internal class BotonSmsVisibleUpdate (private val boton : Boolean): (ActivateDeviceState) -> ActivateDeviceState {
    override fun invoke(oldState: ActivateDeviceState): ActivateDeviceState = oldState.copy(
        mostrarReenvioSms = boton
    )
}
