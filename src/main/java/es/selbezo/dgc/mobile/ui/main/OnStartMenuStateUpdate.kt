/*
 * Fills the home toolbar state with the view model's language, the given titular and the titles
 * and images of the first two menu elements, shown in positions 1 and 4.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.AppMovilModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.state.HomeToolbarsState

internal class OnStartMenuStateUpdate(
	private val viewModel: MainActivityViewModel,
	private val titularAux: UserWithReferenceModel?,
	private val contentMenu: AppMovilModel,
) : (HomeToolbarsState) -> HomeToolbarsState {

	override fun invoke(current: HomeToolbarsState): HomeToolbarsState {
		// Fewer than two elements, or an element that is not an ElementModel, makes the index or
		// the cast throw.
		return current.copy(
			idiomaApp = viewModel.idioma,
			titular = titularAux,
			tituloPosicion1 = (contentMenu.elementos[0] as ElementModel).titulo,
			imagenPosicion1 = (contentMenu.elementos[0] as ElementModel).id_imagen,
			tituloPosicion4 = (contentMenu.elementos[1] as ElementModel).titulo,
			imagenPosicion4 = (contentMenu.elementos[1] as ElementModel).id_imagen,
		)
	}
}
