/*
 * Builds a type "B" element for presenting a declaration and passes it, with the caller's user,
 * NIF, cookie and session values, to the view model's openElementTypeB. The element's label is the
 * declarations summary text for the given language, taken from idiomaUtils.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

internal suspend fun Any.confirmacionPresentarDeclaracionV4OpenElementB(viewModel: AppViewModel<*, *>, ejercicio: String, idioma: String, habilitadoRef: String?, idElemento: String, habilitadoClave: String?, habilitadoCertificado: String?, tipoOrigen: String, context: Context, activeUser: UserModel, nifConyuge: String, cookiesWww6Conyuge: String, iv: String, passphrase: String, salt: String, sessionId: String, idsadicionales: String) {
    // The exercise is compared as a string: only "2023" selects PRESENTA_V5, and any other value,
    // for example "2022", selects PRESENTA_V4.
    val tipoDeclaracion = if (ejercicio == "2023") "PRESENTA_V5" else "PRESENTA_V4"
    // ElementModel is built from positional arguments, so each value, including the type "B", the
    // flag "S" and the nullable habilitado values, must stay in its constructor slot.
    val elementB = ElementModel(
        viewModel.idiomaUtils.getResumenDeclaraciones(idioma), null, null, "B", null, null, null, null, tipoDeclaracion,
        null, null, null, null, null, habilitadoRef, ejercicio, null, idElemento, null, habilitadoClave,
        habilitadoCertificado, null, null, null, "S", null
    )

    viewModel.openElementTypeB(
        element = elementB,
        tipoOrigen = tipoOrigen,
        context = context,
        activeUser = activeUser,
        idioma = idioma,
        nifConyuge = nifConyuge,
        cookiesWww6Conyuge = cookiesWww6Conyuge,
        iv = iv,
        passphrase = passphrase,
        salt = salt,
        sessionId = sessionId,
        idsAdicionales = idsadicionales
    )
}
