package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

// Clears the fourth field of the active user preferences, keeping everything else
val preferencesCopyLambda: PreferencesModel.() -> PreferencesModel = {
    copy(preferencesActiveUserModel = preferencesActiveUserModel.copy(idadicionales = ""))
}
