/*
 * Preference transform of arity one that returns a copy with jSessionId on the active user cleared
 * to an empty string, keeping every other field.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

private object MostrarDialogoOmodalPreferencesUpdate2 : Lambda<PreferencesModel>(1),
    Function1<PreferencesModel, PreferencesModel> {
    override fun invoke(preferences: PreferencesModel): PreferencesModel {
        return preferences.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                jSessionId = ""
            )
        )
    }
}
