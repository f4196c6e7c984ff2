package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

internal class RestoreActiveUserPreferencesUpdate(
	private val nifActiveUser: String
) : (PreferencesModel) -> PreferencesModel {

	/**
	 * Only the active user NIF changes; every other active user field stays as in current.
	 */
	override fun invoke(current: PreferencesModel): PreferencesModel {
		return current.copy(
			preferencesActiveUserModel = current.preferencesActiveUserModel.copy(
				activeUserNif = nifActiveUser
			)
		)
	}
}
