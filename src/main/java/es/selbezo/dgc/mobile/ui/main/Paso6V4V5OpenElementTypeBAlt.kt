/*
 * Performs the same steps as Paso6V4V5OpenElementTypeB: choose PRESENTA_V5 or PRESENTA_V4 from
 * ejercicio, build a type "B" ElementModel titled with the localized declarations summary, then
 * call openElementTypeB with the stored session and spouse data. The constructor only keeps values
 * until execute runs, and a change to the action rule must be made in both classes to keep them
 * equal.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

class Paso6V4V5OpenElementTypeBAlt(
    private val viewModel: AppViewModel<*, *>,
    private val ejercicio: String?,
    private val idioma: String,
    private val habilitadoRef: String?,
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
    suspend fun execute() {

        // Exact string match: "2023" gives PRESENTA_V5, while every other value, null included,
        // gives PRESENTA_V4.
        val tipoAccion = if (ejercicio == "2023") {
            "PRESENTA_V5"
        } else {
            "PRESENTA_V4"
        }

        val pasoTexto = viewModel.idiomaUtils.getResumenDeclaraciones(idioma)
        // habilitadoAuth is fixed at "S", and the nullable reference, exercise, id and
        // key/certificate flags pass through unchanged.
        val elementModelNuevo = ElementModel(
            subtitulo = null, id_imagen = null, android = null, ios = null, version_min_android = null, version_max_android = null, accion1 = null, accion6 = null, accion9 = null, accion12 = null, elementos = null, ratificacion_domicilio = null, codigoServicio = null, habilitadoW12 = null, urlAyuda = null, destacar = null, habRepre = null,
            titulo = pasoTexto,
            tipo_elemento = "B",
            accion = tipoAccion,
            habilitadoRef = habilitadoRef,
            ejercicio = ejercicio,
            id_elemento = idElemento,
            habilitadoClave = habilitadoClave,
            habilitadoCertificado = habilitadoCertificado,
            habilitadoAuth = "S"
        )
        // Arguments are positional, so their order must match openElementTypeB. The String
        // parameters from nifConyuge to idAdicionales are easy to misplace without a compile
        // error.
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
