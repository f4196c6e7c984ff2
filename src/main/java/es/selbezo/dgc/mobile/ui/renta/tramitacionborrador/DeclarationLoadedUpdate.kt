/*
 * Reducer that puts a newly loaded declaration and its type into the screen state.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.mobile.state.TramitacionBorradorState

internal class DeclarationLoadedUpdate(
    private val declarationType: String,
    private val declarationModel: DeclarationModel
) : (TramitacionBorradorState) -> TramitacionBorradorState {

    /**
     * Only these two fields change, because copy keeps every other field of the state as it was.
     */
    override fun invoke(state: TramitacionBorradorState): TramitacionBorradorState =
        state.copy(declarationModel = declarationModel, declarationType = declarationType)

}
