package es.selbezo.dgc.mobile.ui.notices

import es.selbezo.dgc.domain.model.PreferencesModel

/**
 * Function that modify the actual SystemPreference to update the show value.
 */
internal class SwitchHelpNotShowUpdate(
    private val isChecked: Boolean
) : (PreferencesModel) -> PreferencesModel {
    /**
     * Returns a copy in which only helpDeviceConfigurationDontShow changes. All other system
     * preferences keep their values.
     */
    override fun invoke(preferences: PreferencesModel) =
        preferences.copy(
            preferencesSystemModel = preferences.preferencesSystemModel.copy(
                helpDeviceConfigurationDontShow = isChecked
            )
        )
}
