/*
 * Builds a type "B" element for the declarations summary step and hands it, with the session and
 * spouse data given at construction, to the view model's openElementTypeB. The constructor only
 * stores values. execute fetches the localized title, fills a new ElementModel with the fixed
 * action "PRESENTA_V3" and habilitadoAuth "S", and passes everything else through unchanged.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

class Paso6OpenElementTypeB(
    private val viewModel: AppViewModel<*, *>,
    private val idioma: String,
    private val habilitadoRef: String?,
    private val ejercicio: String?,
    private val idElemento: String?,
    private val habilitadoClave: String?,
    private val habilitadoCertificado: String?,
    private val tipoOrigen: String,
    private val context: Context?,
    private val activeUser: UserModel,
    private val nifConyuge: String,
    private val cookiesWww6Conyuge: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String,
    private val idAdicionales: String
) {
    /**
     * Each call builds a new ElementModel, so calling execute twice passes two equal models to
     * openElementTypeB.
     */
    suspend fun execute() {
        val pasoTexto = viewModel.idiomaUtils.getResumenDeclaraciones(idioma)
        // Every field unrelated to this step is null, and nullable constructor values such as
        // ejercicio or idElemento reach the model as null.
        val elementModelNuevo = ElementModel(
            subtitulo = null, id_imagen = null, android = null, ios = null, version_min_android = null, version_max_android = null, accion1 = null, accion6 = null, accion9 = null, accion12 = null, elementos = null, ratificacion_domicilio = null, codigoServicio = null, habilitadoW12 = null, urlAyuda = null, destacar = null, habRepre = null,
            titulo = pasoTexto,
            tipo_elemento = "B",
            accion = "PRESENTA_V3",
            habilitadoRef = habilitadoRef,
            ejercicio = ejercicio,
            id_elemento = idElemento,
            habilitadoClave = habilitadoClave,
            habilitadoCertificado = habilitadoCertificado,
            habilitadoAuth = "S"
        )
        // Arguments are positional, so their order must match openElementTypeB. The trailing ones
        // are all String and would still compile if swapped.
        viewModel.openElementTypeB(
            elementModelNuevo,
            tipoOrigen,
            context,
            activeUser,
            idioma,
            nifConyuge,
            cookiesWww6Conyuge,
            iv,
            passphrase,
            salt,
            sessionId,
            idAdicionales
        )
    }
}
