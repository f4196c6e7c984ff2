/*
 * Copies the view model's idioma into the state's idiomaApp, reading it at invocation, so it shows
 * whatever value idioma has when the update runs.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import es.selbezo.dgc.mobile.state.PartnerIdentificationState

internal class OnStartStateUpdate(
    private val viewModel: PartnerIdentificationViewModel
) : (PartnerIdentificationState) -> PartnerIdentificationState {
    override fun invoke(state: PartnerIdentificationState) =
        state.copy(
            idiomaApp = viewModel.idioma
        )
}
