/*
 * Copies a PartnerIdentificationState with only cookiesServicioWww12 replaced by the Ref's
 * element, which is read when the function is invoked, so later Ref changes apply.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import es.selbezo.dgc.mobile.state.PartnerIdentificationState

import kotlin.jvm.internal.Ref

internal class ObtenerPinStateUpdate(
    private val newCookiesServicioWww12: Ref.ObjectRef<String>
) : (PartnerIdentificationState) -> PartnerIdentificationState {
    override fun invoke(state: PartnerIdentificationState) =
        state.copy(
            cookiesServicioWww12 = newCookiesServicioWww12.element
        )
}
