/*
 * Returns a copy of the preferences whose active user NIF is blank, keeping all other preference
 * values.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.PreferencesModel

private fun PreferencesModel.confirmacionPresentarDeclaracionV4CopyPreferences(): PreferencesModel {
    return copy(preferencesActiveUserModel = this@confirmacionPresentarDeclaracionV4CopyPreferences.preferencesActiveUserModel.copy(activeUserNif = ""))
}
