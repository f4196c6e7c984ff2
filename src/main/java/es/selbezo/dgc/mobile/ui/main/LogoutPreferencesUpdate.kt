package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

internal class LogoutPreferencesUpdate(
	private val viewModel: MainActivityViewModel,
) : (PreferencesModel) -> PreferencesModel {

	/**
	 * Throws when viewModel.preferences is null at invoke time; identity and credentials are
	 * blanked and isLogged is set to false.
	 */
	override fun invoke(current: PreferencesModel): PreferencesModel {
		return current.copy(
			preferencesActiveUserModel = viewModel.preferences!!.preferencesActiveUserModel.copy(
				nif = "",
				jSessionId = "",
				name = "",
				surname = "",
				password = "",
				pin = "",
				isLogged = false,
			),
		)
	}
}
