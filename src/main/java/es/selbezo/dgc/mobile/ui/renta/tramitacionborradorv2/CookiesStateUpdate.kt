/*
 * Returns a copy of the partner identification state in which only the spouse's www6 cookies field
 * changes.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2

import es.selbezo.dgc.mobile.state.PartnerIdentificationV2State

internal class CookiesStateUpdate(private val cookies: String): (PartnerIdentificationV2State) -> PartnerIdentificationV2State {
    override fun invoke(state: PartnerIdentificationV2State): PartnerIdentificationV2State = state.copy(
        cookiesServicioWww6Conyuge = cookies
    )
}
