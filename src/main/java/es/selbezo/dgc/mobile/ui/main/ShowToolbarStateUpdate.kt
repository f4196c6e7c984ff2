package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.state.HomeToolbarsState

internal class ShowToolbarStateUpdate(
	private val show: Boolean,
) : (HomeToolbarsState) -> HomeToolbarsState {

	/**
	 * Only toolbarModel.visibility changes; every other toolbar and state field is kept from current.
	 */
	override fun invoke(current: HomeToolbarsState): HomeToolbarsState =
		current.copy(
			toolbarModel = current.toolbarModel.copy(
				visibility = show,
			),
		)
}
