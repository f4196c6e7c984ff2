package es.selbezo.dgc.mobile.ui.wallet

import es.selbezo.dgc.domain.model.PreferencesModel

// Clears the identifying fields of the active user in the stored preferences.
internal class CheckStateWalletPreferences1(
  private val preferences: PreferencesModel
) : (PreferencesModel) -> PreferencesModel {
  /**
   * The active user is taken from the captured preferences, not from the input; other fields come
   * from the input.
   */
  override fun invoke(execute: PreferencesModel): PreferencesModel = execute.copy(
    preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
      activeUserNif = "",
    )
  )
}
