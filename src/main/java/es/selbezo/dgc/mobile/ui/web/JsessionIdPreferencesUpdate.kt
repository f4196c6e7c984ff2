/*
 * Preferences reducer that sets jSessionId inside the nested active-user model, so both the outer
 * PreferencesModel and its preferencesActiveUserModel are copied and every other field is kept.
 */
package es.selbezo.dgc.mobile.ui.web

import es.selbezo.dgc.domain.model.PreferencesModel

internal class JsessionIdPreferencesUpdate(private val jSessionId: String) : (PreferencesModel) -> PreferencesModel {
  override fun invoke(preferences: PreferencesModel): PreferencesModel {
    return preferences.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(jSessionId = jSessionId))
  }
}
