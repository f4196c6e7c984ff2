package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

fun logoutGlobalPreferencesLambda(
    preferencesModel: PreferencesModel
): (PreferencesModel) -> PreferencesModel {
    // The active user is rebuilt from the captured preferencesModel, not from `it`. Only the
    // listed identity fields are blanked.
    return { it.copy(
        preferencesActiveUserModel = preferencesModel.preferencesActiveUserModel.copy(
            nif = "",
            nombre = "",
            apellido1 = "",
            apellido2 = "",
            idusrsede = "",
            movil = "",
            certificado = false
        )
    ) }
}
