/*
 * Performs the same update as RenovarReferenciaV3Updater: it stores the captured cookies value as
 * the active user's idadicionales in a fresh preferences object.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

/** Guarda las cookiesIdAdicionales en preferencias (renovación de referencia V4). */
class RenovarReferenciaV4Updater(private val cookiesIdAdicionales: String) : (PreferencesModel) -> PreferencesModel {

    /**
     * Copy rebuilds only the outer and active-user models, so the caller must store the returned
     * object for the change to apply.
     */
    override fun invoke(preferences: PreferencesModel): PreferencesModel {
        return preferences.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(idadicionales = cookiesIdAdicionales)
        )
    }
}
