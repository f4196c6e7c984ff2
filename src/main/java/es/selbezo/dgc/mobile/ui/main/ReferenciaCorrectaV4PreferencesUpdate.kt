package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferenceActiveUserModel
import es.selbezo.dgc.domain.model.PreferencesModel

 /**
  * Vacía la referencia del cónyuge en las preferencias del usuario activo tras referenciaCorrectaV4.
  */
 internal object ReferenciaCorrectaV4PreferencesUpdate : (PreferencesModel) -> PreferencesModel {
     /**
      * This builds a new PreferencesModel. Only the active user's referenciaConyuge is cleared to
      * an empty string, and every other field is kept by copy.
      */
     override fun invoke(preferences: PreferencesModel): PreferencesModel =
         preferences.copy(
             preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                 nifConyuge = "",
             ),
         )
 }
