/*
 * State reducer applied after a draft-change save: it flags the view model for reload and puts the
 * saved declaration and the response's timeSES into a copy of the state.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.mobile.state.DeclaracionPendingSubmittedState

internal class SaveChangesViewStateUpdate(
    private val viewModel: DeclaracionPendingSubmittedViewModel,
    private val modificaDatosBorradorResponse: ResponseServiceModel,
    private val declaracionModel: DeclaracionModel
) : (DeclaracionPendingSubmittedState) -> DeclaracionPendingSubmittedState {

    override fun invoke(updateViewState: DeclaracionPendingSubmittedState): DeclaracionPendingSubmittedState {
        // This side effect runs on every invocation, before the state is built.
        viewModel.reloadView = true
        // Both respuesta and its timeSES must be non-null, or this throws NullPointerException.
        return modificaDatosBorradorResponse.respuesta!!.let {
            updateViewState.copy(
                declaracion = declaracionModel,
                timeSES = it.timeSES!!
            )
        }
    }
}
