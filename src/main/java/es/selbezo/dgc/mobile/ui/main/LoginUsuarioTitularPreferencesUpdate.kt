package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel

internal class LoginUsuarioTitularPreferencesUpdate(
	private val preferences: PreferencesModel,
	private val titular: UserWithReferenceModel,
) : (PreferencesModel) -> PreferencesModel {

	/**
	 * The active user is based on the captured preferences, not current; the active user NIF
	 * becomes the titular's.
	 */
	override fun invoke(current: PreferencesModel): PreferencesModel {
		return current.copy(
			preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
				activeUserNif = titular.nif,
			),
		)
	}
}
