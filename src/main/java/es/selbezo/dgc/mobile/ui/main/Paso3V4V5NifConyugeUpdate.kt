/*
 * Copies the preferences and sets only the active user's nifConyuge to the value given at
 * construction; all other fields are copied unchanged.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

 internal class Paso3V4V5NifConyugeUpdate(private val nifConyugeWS: String) : (PreferencesModel) -> PreferencesModel {
     override fun invoke(preferences: PreferencesModel): PreferencesModel =
         preferences.copy(
             preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                 nifConyuge = nifConyugeWS,
             ),
         )
 }
