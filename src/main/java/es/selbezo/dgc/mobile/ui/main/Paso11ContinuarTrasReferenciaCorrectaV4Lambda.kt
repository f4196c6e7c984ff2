/*
 * Sets nifConyuge in the active-user preferences to an empty string and returns the copy, the same
 * change paso11ContinuarTrasReferenciaCorrecta makes inline.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

internal data object Paso11ContinuarTrasReferenciaCorrectaV4Lambda : (PreferencesModel) -> PreferencesModel {
  override fun invoke(preferencesModel: PreferencesModel): PreferencesModel {
    return preferencesModel.copy(preferencesActiveUserModel = preferencesModel.preferencesActiveUserModel.copy(nifConyuge = ""))
  }
}
