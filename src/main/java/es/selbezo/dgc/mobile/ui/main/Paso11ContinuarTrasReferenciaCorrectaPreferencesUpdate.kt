/*
 * Preference transform of arity one that clears repreH on the active user in a returned copy, so
 * the other active-user fields keep their values.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

private object Paso11ContinuarTrasReferenciaCorrectaPreferencesUpdate : Lambda<PreferencesModel>(1),
    Function1<PreferencesModel, PreferencesModel> {
    override fun invoke(preferences: PreferencesModel): PreferencesModel {
        return preferences.copy(preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
            repreH = ""
        ))
    }
}
