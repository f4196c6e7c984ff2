/*
 * Preferences update that copies the given PreferencesModel and sets only
 * helpDeviceConfigurationDontShow in its preferencesSystemModel to the isChecked value it was
 * built with.
 */
package es.selbezo.dgc.mobile.ui.notices

import es.selbezo.dgc.domain.model.PreferencesModel

internal class PersonalNoticesSwitchHelpNotShowUpdate(
    private val isChecked: Boolean
) : (PreferencesModel) -> PreferencesModel {

    override fun invoke(execute: PreferencesModel) = execute.copy(
        preferencesSystemModel = execute.preferencesSystemModel.copy(
            helpDeviceConfigurationDontShow = (isChecked)
        )
    )

}
