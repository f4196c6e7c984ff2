package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import es.selbezo.dgc.mobile.state.PartnerIdentificationState

import kotlin.jvm.internal.Ref

/**
 * Checks state cookies Www6 update.
 * @param newCookiesServicioWww6 New cookies servicio www6 attribute.
 * @return The result.
 */
internal class CheckStateCookiesWww6Update(
    private val newCookiesServicioWww6: Ref.ObjectRef<String>
) : (PartnerIdentificationState) -> PartnerIdentificationState {
    /**
     * The ref's element is read when this runs, not when it is built, so a later assignment is the
     * value stored.
     */
    override fun invoke(receiver: PartnerIdentificationState): PartnerIdentificationState =
        receiver.copy(cookiesServicioWww6 = newCookiesServicioWww6.element)
}
