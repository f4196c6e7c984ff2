/*
 * Opens the declarations summary of the PRESENTA_V3 flow as a type "B" element. It does this in a
 * single suspend call, so execute must be called from a coroutine. Every argument comes from the
 * constructor fields and is passed on unchanged.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/**
 * Opens the declarations summary of the PRESENTA_V3 flow as a type "B" element.
 */
internal class PresentaV3ResumenOpener(
    private val viewModel: AppViewModel<*, *>,
    private val idioma: String,
    private val habilitadoRef: String,
    private val ejercicio: String,
    private val idElemento: String,
    private val habilitadoClave: String,
    private val habilitadoCertificado: String,
    private val tipoOrigen: String,
    private val context: Context,
    private val activeUser: UserModel,
    private val cookiesWww6Conyuge: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String,
    private val cookieIdsAdicionales: String
) {
    suspend fun execute() {
        val resumenDeclaraciones = viewModel.idiomaUtils.getResumenDeclaraciones(idioma)
        // The title is the text that getResumenDeclaraciones returns for idioma, and the tag is
        // PRESENTA_V3 with the flag slot set to "S"; every slot not filled from a field stays
        // null.
        val model = ElementModel(
            resumenDeclaraciones, null, null, "B", null, null, null, null,
            "PRESENTA_V3", null, null, null, null, null, habilitadoRef, ejercicio, null, idElemento, null,
            habilitadoClave, habilitadoCertificado, null, null, null, "S", null
        )
        // Positional order matters: the session values follow the fixed fifth argument in the same
        // order as the constructor declares them.
        viewModel.openElementTypeB(model, tipoOrigen,
            context, activeUser, idioma, "",
            cookiesWww6Conyuge, iv, passphrase, salt, sessionId, cookieIdsAdicionales)
    }
}
