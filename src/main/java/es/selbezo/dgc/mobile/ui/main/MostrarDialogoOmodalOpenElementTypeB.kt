/*
 * Builds the declarations-summary element for the PRESENTA flow and hands it to the view model's
 * type B opener. The constructor captures the session, cookie and encryption values, which are
 * forwarded unchanged. invokeSuspend is the only entry point and, being suspend, must run inside a
 * coroutine.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

internal class MostrarDialogoOmodalOpenElementTypeB(
    private val viewModel: AppViewModel<*, *>,
    private val ejercicio: String,
    private val idioma: String,
    private val habilitadoRef: String?,
    private val idElemento: String,
    private val habilitadoClave: String?,
    private val habilitadoCertificado: String?,
    private val tipoOrigen: String,
    private val context: Context,
    private val activeUser: UserModel,
    private val cookiesWww6Conyuge: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String,
    private val idsAdicionales: String
) {
    suspend fun invokeSuspend() {
        // open the declarations summary as a type B element
        val operation = if (ejercicio == "2023") "PRESENTA_V5" else "PRESENTA_V4"
        // Built positionally: localized summary title, type "B", the year-based operation,
        // habilitadoRef, ejercicio, idElemento, the key and certificate values and "S", with every
        // other slot null. Shifting one argument moves a value into another field.
        val element = ElementModel(
            viewModel.idiomaUtils.getResumenDeclaraciones(
                idioma
            ), null, null, "B", null, null, null, null, operation,
            null, null, null, null, null, habilitadoRef, ejercicio, null, idElemento, null, habilitadoClave,
            habilitadoCertificado, null, null, null, "S", null
        )
        // nifConyuge is always passed empty, and every other value comes straight from the
        // constructor.
        viewModel.openElementTypeB(
            element = element,
            tipoOrigen = tipoOrigen,
            context = context,
            activeUser = activeUser,
            idioma = idioma,
            nifConyuge = "",
            cookiesWww6Conyuge = cookiesWww6Conyuge,
            iv = iv,
            passphrase = passphrase,
            salt = salt,
            sessionId = sessionId,
            idsAdicionales = idsAdicionales
        )
    }

}
