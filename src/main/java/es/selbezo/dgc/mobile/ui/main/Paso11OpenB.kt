package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/**
 * Clase lambda para abrir el elemento tipo B del resumen de declaraciones
 * al continuar tras una referencia correcta (paso 11).
 *
 * @property appViewModel ViewModel compartido de la aplicación.
 * @property idioma Código de idioma seleccionado por el usuario.
 * @property habilitadoRef Referencia del habilitado.
 * @property ejercicio Ejercicio fiscal seleccionado por el usuario.
 * @property idElemento Identificador del elemento que se va a abrir.
 * @property habilitadoClave Indicador de acceso con clave seleccionado.
 * @property habilitadoCertificado Indicador de acceso con certificado seleccionado.
 * @property tipoOrigen Origen del flujo.
 * @property context Contexto de Android.
 * @property activeUser Usuario activo de la sesión.
 * @property cookiesWww6Conyuge Cookies www6 del cónyuge.
 * @property iv Vector de inicialización de cifrado.
 * @property passphrase Frase clave de cifrado.
 * @property salt Sal criptográfica.
 * @property sessionId Identificador de sesión actual.
 * @property idsAdicionales Identificadores adicionales.
 */
class Paso11OpenB(
    private val appViewModel: AppViewModel<*, *>,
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
    private val idsAdicionales: String
) {
    /**
     * Each call builds a new element and opens it again. Nothing is kept between calls, so
     * invoking twice opens the element twice.
     */
    suspend operator fun invoke() {
        // The description is looked up from idioma on every call, so the label matches the
        // language that is also sent below as i18n.
        val resumenDeclaraciones =
            appViewModel.idiomaUtils.getResumenDeclaraciones(idioma)

        // Only the habilitado, ejercicio, element id and the two checkbox flags come from the
        // constructor. Type "B", option "PRESENTA_V3" and loginConCerSeleccionado "S" are fixed,
        // whatever habilitadoCertificado holds.
        val elementoPO = ElementModel(
            subtitulo = null, id_imagen = null, android = null, ios = null, version_min_android = null, version_max_android = null, accion1 = null, accion6 = null, accion9 = null, accion12 = null, elementos = null, ratificacion_domicilio = null, codigoServicio = null, habilitadoW12 = null, urlAyuda = null, destacar = null, habRepre = null,
            titulo = resumenDeclaraciones,
            tipo_elemento = "B",
            accion = "PRESENTA_V3",
            habilitadoRef = habilitadoRef,
            ejercicio = ejercicio,
            id_elemento = idElemento,
            habilitadoClave = habilitadoClave,
            habilitadoCertificado = habilitadoCertificado,
            habilitadoAuth = "S"
        )

        // The spouse cookies go into cookiesWww6, and isHijoApp is always passed empty. The iv,
        // passphrase, salt, session id and extra ids are passed through unchanged.
        appViewModel.openElementTypeB(
            element = elementoPO,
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
