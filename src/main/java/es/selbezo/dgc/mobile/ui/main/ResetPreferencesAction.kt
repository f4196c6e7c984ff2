/*
 * A function object that maps any preferences to a fresh default PreferencesModel(), discarding
 * everything stored.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Reinicia las preferencias del usuario: the stored preferences are replaced by the defaults, as
 * the other expired-spouse-session branches of the flow do.
 */
internal object ResetPreferencesAction : (PreferencesModel) -> PreferencesModel {
    /**
     * current is never read, so every call gives an equal default result.
     */
    override fun invoke(current: PreferencesModel): PreferencesModel = PreferencesModel()
}
