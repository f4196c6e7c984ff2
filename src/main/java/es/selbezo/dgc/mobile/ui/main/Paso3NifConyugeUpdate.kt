/*
 * A function object that returns a copy of the preferences in which only the active user's
 * nifConyuge is replaced by the constructor value.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

 internal class Paso3NifConyugeUpdate(private val nifConyugeWS: String) : (PreferencesModel) -> PreferencesModel {
     override fun invoke(preferences: PreferencesModel): PreferencesModel =
         preferences.copy(
             preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                 nifConyuge = nifConyugeWS,
             ),
         )
 }
