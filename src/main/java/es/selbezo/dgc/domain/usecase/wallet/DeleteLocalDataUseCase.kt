/*
 * Wipes this device's local data. It first deletes all users and notices from the database. Only
 * if that reports OK does it delete four sets of cookies, blank the active user's NIF and clear
 * the titular id. The database status string is returned unchanged, so callers can tell whether
 * the cleanup ran.
 */
package es.selbezo.dgc.domain.usecase.wallet

import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class DeleteLocalDataUseCase(
    private val preferencesManager: PreferencesManager, private val dbManager: DbManager, private val cacheManager: CacheManager
) : EmaUseCase<Unit, String>() {

    override suspend fun useCaseFunction(input: Unit): String {

        val status = dbManager.deleteAllUsersAndNotices(true)
        // This is an exact, case-sensitive match, so any other status leaves cookies and
        // preferences untouched.
        if (status == "OK") {
            cacheManager.deleteCookiesWww6()
            cacheManager.deleteCookiesWww9()
            cacheManager.deleteCookiesWww12()
            cacheManager.deleteCookiesSgatIdUsrSede()

            val preferences = preferencesManager.getPreferences()
            val previousActiveUserPreferences = preferences.preferencesActiveUserModel
            // Only the active user's NIF is blanked; all other active-user preferences carry over.
            val newPreferences =
                preferences.copy(preferencesActiveUserModel = previousActiveUserPreferences.copy(
                    activeUserNif = ""
                ))
            preferencesManager.savePreferences(newPreferences)
            preferencesManager.clearIdTitular()
        }
        // This is the database status, not the result of the cookie or preference steps.
        return status
    }
}
