/*
 * Builds a reducer that sets the code, cookies and banner text. The two Ref holders are read only
 * when it is invoked, and a null in either becomes an empty string.
 */
package es.selbezo.dgc.mobile.ui.wallet

import es.selbezo.dgc.mobile.state.ActivateDeviceState

import kotlin.jvm.internal.Ref

internal class ReintentarPorSmsUpdate(
    private val codigo: String,
    private val newCookiesWww12: Ref.ObjectRef<String?>,
    private val mensaje: Ref.ObjectRef<String?>
) : (ActivateDeviceState) -> ActivateDeviceState {
    override fun invoke(oldState: ActivateDeviceState): ActivateDeviceState = oldState.copy(
        codigo = codigo,
        cookiesW12 = newCookiesWww12.element ?: "",
        textoBanner = mensaje.element ?: ""
    )
}
