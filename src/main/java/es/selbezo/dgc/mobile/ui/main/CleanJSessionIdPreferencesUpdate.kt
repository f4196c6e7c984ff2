/*
 * Blanks the active user's session id, keeping every other preference and active user field from
 * current.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

internal object CleanJSessionIdPreferencesUpdate : (PreferencesModel) -> PreferencesModel {

	override fun invoke(current: PreferencesModel): PreferencesModel {
		return current.copy(
			preferencesActiveUserModel = current.preferencesActiveUserModel.copy(jSessionId = "")
		)

	}
}
