package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PreferencesModel

internal class GoToFirstScreenPreferencesUpdate(
	private val preferences: PreferencesModel,
	private val activeUser: UserModel,
) : (PreferencesModel) -> PreferencesModel {

	/**
	 * The active user is based on the captured preferences, not current; the active user NIF
	 * switches to activeUser.
	 */
	override fun invoke(current: PreferencesModel): PreferencesModel {
		return current.copy(
			preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
				activeUserNif = activeUser.nif
			)
		)
	}
}
