/*
 * Produces preferences in which the active user's idadicionales is cleared and every other field
 * is copied over.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

/** Limpia las cookiesIdAdicionales en preferencias. */
object Paso9V5RatHijoAdicionalesUpdater : (PreferencesModel) -> PreferencesModel {

    /**
     * Both levels are rebuilt with copy, so the input stays untouched and the caller must keep the
     * returned object.
     */
    override fun invoke(preferences: PreferencesModel): PreferencesModel {
        return preferences.copy(
            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(idadicionales = "")
        )
    }
}
