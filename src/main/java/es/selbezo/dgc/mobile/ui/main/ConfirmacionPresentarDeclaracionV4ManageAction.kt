/*
 * Reads the stored iv, passphrase, salt and session id from the system preferences and forwards
 * them, with the caller's arguments, to the view model's manageActionPresentaV4V5.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PreferencesModel

internal suspend fun Any.confirmacionPresentarDeclaracionV4ManageAction(
    cookieIdsAdicionales: String,
    preferences: PreferencesModel,
    viewModel: AppViewModel<*, *>,
    idioma: String,
    tipoOrigen: String,
    ejercicio: String,
    activeUser: UserModel,
    cookiesWww6Conyuge: String,
    context: Context,
    idElemento: String
) {
    val idsdicionales = cookieIdsAdicionales
    // A missing iv, passphrase, salt or session id becomes an empty string, so none of these
    // reaches the call below as null.
    val iv = preferences.preferencesSystemModel.iv ?: ""
    val passphrase = preferences.preferencesSystemModel.passphrase ?: ""
    val salt = preferences.preferencesSystemModel.salt ?: ""
    val sessionId = preferences.preferencesSystemModel.sessionId ?: ""

    // Arguments are positional; the three empty strings sit between idElemento and iv, so the
    // order must match manageActionPresentaV4V5's parameters exactly.
    viewModel.manageActionPresentaV4V5(
        idioma,
        tipoOrigen,
        ejercicio,
        activeUser,
        cookiesWww6Conyuge,
        context,
        idElemento,
        "",
        "",
        "",
        iv,
        passphrase,
        salt,
        sessionId,
        idsdicionales
    )
}
