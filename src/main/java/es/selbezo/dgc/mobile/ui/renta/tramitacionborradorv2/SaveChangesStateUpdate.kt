/*
 * Reducer returning a copy of TramitacionBorradorV2State with only declarationModel replaced by
 * the received model; all other fields stay unchanged.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2

import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.mobile.state.TramitacionBorradorV2State

internal class SaveChangesStateUpdate(
    private val declarationModelReceived: DeclarationModel
) : (TramitacionBorradorV2State) -> TramitacionBorradorV2State {

    override fun invoke(state: TramitacionBorradorV2State) = state.copy(
        declarationModel = declarationModelReceived
    )
}
