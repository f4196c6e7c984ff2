package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import es.selbezo.dgc.mobile.state.PartnerIdentificationState

import kotlin.jvm.internal.Ref

/**
 * Checks state cookies Www9 update.
 * @param newCookiesServicioWww9 New cookies servicio www9 attribute.
 * @return The result.
 */
internal class CheckStateCookiesWww9Update(
    private val newCookiesServicioWww9: Ref.ObjectRef<String>
) : (PartnerIdentificationState) -> PartnerIdentificationState {
    /**
     * The ref's element is read when this runs, not when it is built, so a later assignment is the
     * value stored.
     */
    override fun invoke(receiver: PartnerIdentificationState): PartnerIdentificationState =
        receiver.copy(cookiesServicioWww9 = newCookiesServicioWww9.element)
}
