/*
 * Reducer that copies a TramitacionBorradorV2State, replacing only declarationType and
 * declarationModel with the values given; all other fields keep their current values.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2

import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.mobile.state.TramitacionBorradorV2State

internal class LoadDataStateUpdate(
    private val declarationType: String,
    private val declarationModel: DeclarationModel
) : (TramitacionBorradorV2State) -> TramitacionBorradorV2State {

    override fun invoke(state: TramitacionBorradorV2State) = state.copy(
        declarationType = declarationType,
        declarationModel = declarationModel
    )
}
