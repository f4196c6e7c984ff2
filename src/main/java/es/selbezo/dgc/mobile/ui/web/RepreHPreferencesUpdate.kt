/*
 * Preferences reducer that writes repreH into the nested active-user model, copying both the outer
 * model and preferencesActiveUserModel while keeping their other fields.
 */
package es.selbezo.dgc.mobile.ui.web

import es.selbezo.dgc.domain.model.PreferencesModel

internal class RepreHPreferencesUpdate(private val repreH: String) : (PreferencesModel) -> PreferencesModel {
  override fun invoke(preferences: PreferencesModel): PreferencesModel {
    return preferences.copy(preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(repreH = repreH))
  }
}
