package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

private class OpenElementTypeCPreferencesUpdate(
    private val preferences: PreferencesModel
) : Lambda<PreferencesModel>(1), Function1<PreferencesModel, PreferencesModel> {
    /**
     * Only the active user comes from the captured object. Every other field comes from p, and
     * module and target are both cleared.
     */
    override fun invoke(p: PreferencesModel): PreferencesModel {
        // the active user is copied from the captured preferences, not from the receiver
        return p.copy(preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
            repreH = "", jSessionId = ""
        ))
    }

}
