/*
 * Writes the captured cookies value into the active user's idadicionales and returns new
 * preferences with all other fields carried over.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

/** Guarda las cookiesIdAdicionales en preferencias (renovación de referencia V3). */
class RenovarReferenciaV3Updater(private val cookiesIdAdicionales: String) : (PreferencesModel) -> PreferencesModel {

    /**
     * Because copy is used at both levels, the argument is not changed; the update only takes
     * effect when the caller saves the returned value.
     */
    override fun invoke(preferences: PreferencesModel): PreferencesModel {
        return preferences.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(idadicionales = cookiesIdAdicionales)
        )
    }
}
