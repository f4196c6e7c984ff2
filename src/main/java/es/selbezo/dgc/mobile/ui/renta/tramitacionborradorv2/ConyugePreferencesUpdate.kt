/*
 * Copies the preferences with the spouse's NIF and www6 cookies replaced in the active-user
 * section, keeping every other field.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2

import es.selbezo.dgc.domain.model.PreferenceActiveUserModel
import es.selbezo.dgc.domain.model.PreferencesModel

internal class ConyugePreferencesUpdate(
    private val nifConyuge: String,
    private val cookies: String
) : (PreferencesModel) -> PreferencesModel {
    override fun invoke(prefs: PreferencesModel): PreferencesModel = prefs.copy(
        preferencesActiveUserModel = prefs.preferencesActiveUserModel.copy(
            cookiesWww6Conyuge = cookies,
            nifConyuge = nifConyuge
        )
    )
}
