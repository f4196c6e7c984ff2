/*
 * Clears the service user unless continuing to the wallet: deletes cookies, reports any KO result
 * as event 60307, then saves blanked preferences.
 */
package es.selbezo.dgc.mobile.ui.loading

import es.babel.easymvvm.core.state.EmaExtraData

internal suspend fun LoadingConfigurationViewModel.clearServiceUser(continueToUserWallet: Boolean) {
    if (continueToUserWallet) {
        return
    }
    var result = deleteCookiesWww9.execute(Unit)
    if (result == "KO") {
        sendSingleEvent(EmaExtraData(60307))
    }
    // Each later deletion runs only if the previous one did not return KO; preferences are saved
    // even after a failure.
    result = deleteCookiesWww6.execute(Unit)
    if (result != "KO") {
        result = deleteCookiesWww12.execute(Unit)
        if (result != "KO") {
            result = deleteCookiesSgatIdUsrSedeUseCase.execute(Unit)
        }
    }
    if (result == "KO") {
        sendSingleEvent(EmaExtraData(60307))
    }
    savePreferencesUseCase.execute(ClearServiceUserPreferences)
}
