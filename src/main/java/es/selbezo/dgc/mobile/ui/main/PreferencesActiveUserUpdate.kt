package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferenceActiveUserModel
import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Returns a copy with the active user's NIF blanked.
 */
val PreferencesActiveUserUpdate = { thisExecute: PreferencesModel ->
    thisExecute.copy(
        preferencesActiveUserModel = thisExecute.preferencesActiveUserModel.copy(
            activeUserNif = ""
        )
    )
}
