/*
 * Copies the view model's current language and the given titular, which may be null, into the home
 * toolbar state, keeping every other field.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.state.HomeToolbarsState

internal class OnStartTitularStateUpdate(
	private val viewModel: MainActivityViewModel,
	private val titularAux: UserWithReferenceModel?
) : (HomeToolbarsState) -> HomeToolbarsState {

	override fun invoke(current: HomeToolbarsState): HomeToolbarsState {
		return current.copy(
			idiomaApp = viewModel.idioma,
			titular = titularAux,
		)
	}
}
