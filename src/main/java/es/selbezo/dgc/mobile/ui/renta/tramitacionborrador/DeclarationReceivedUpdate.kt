/*
 * State reducer that swaps in a newly received declaration model, while the current declaration
 * type and every other state field stay as they are.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.mobile.state.TramitacionBorradorState

internal class DeclarationReceivedUpdate(
    private val declarationModel: DeclarationModel
) : (TramitacionBorradorState) -> TramitacionBorradorState {
    override fun invoke(state: TramitacionBorradorState): TramitacionBorradorState =
        state.copy(declarationModel = declarationModel)
}
