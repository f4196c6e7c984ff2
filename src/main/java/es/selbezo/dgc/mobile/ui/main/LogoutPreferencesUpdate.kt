package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

internal class LogoutPreferencesUpdate(
	private val viewModel: MainActivityViewModel,
) : (PreferencesModel) -> PreferencesModel {

	/**
	 * Throws when viewModel.preferences is null at invoke time; the active user and its session
	 * are blanked.
	 */
	override fun invoke(current: PreferencesModel): PreferencesModel {
		return current.copy(
			preferencesActiveUserModel = viewModel.preferences!!.preferencesActiveUserModel.copy(
				activeUserNif = "",
				jSessionId = "",
			),
		)
	}
}
