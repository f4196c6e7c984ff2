/*
 * Unlinks the titular from this device on the server. If the server accepts, it wipes local data
 * the same way the local-only delete does: users and notices, four cookie sets, the active user's
 * NIF and the titular id. Local cleanup has two gates: the server status first, then the database
 * status. The server response is returned whatever the database step reports.
 */
package es.selbezo.dgc.domain.usecase.wallet

import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestEliminarVinculacionTitularDispositivo
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class DeleteWalletUseCase(
    private val preferencesManager: PreferencesManager,
    private val apiAEATRepository: ApiAEATRepository,
    private val dbManager: DbManager,
    private val cacheManager: CacheManager,
) : EmaUseCase<RequestEliminarVinculacionTitularDispositivo, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestEliminarVinculacionTitularDispositivo): ResponseServiceModel {

        val res = apiAEATRepository.eliminarVinculacionTitularDispositivoSv(input)
        // If the server does not report OK, nothing local is deleted and the failed response is
        // returned as it came.
        if (res.status == "OK"){
            val status = dbManager.deleteAllUsersAndNotices(true)
            // A server OK combined with a failed database delete still returns OK, with cookies
            // and preferences left intact.
            if (status == "OK") {
                preferencesManager.clearIdTitular()
                cacheManager.deleteCookiesWww6()
                cacheManager.deleteCookiesWww9()
                cacheManager.deleteCookiesWww12()
                cacheManager.deleteCookiesSgatIdUsrSede()

                val previousActiveUserPreferences =
                    preferencesManager.getPreferences().preferencesActiveUserModel
                // Blanks the active user's NIF; other active-user settings are kept.
                val newPreferences =
                    preferencesManager.getPreferences().copy(preferencesActiveUserModel = previousActiveUserPreferences.copy(
                        activeUserNif = ""
                    ))
                preferencesManager.savePreferences(newPreferences)
                preferencesManager.clearIdTitular()
            }
        }
        return res;

    }
}
