package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/**
 * Clase lambda para abrir de nuevo el elemento tipo B del resumen de declaraciones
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
class Paso11OpenBAgain(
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
     * This builds and opens the same element as Paso11OpenB. A change meant for both flows has to
     * be made in both classes.
     */
    suspend operator fun invoke() {
        // The description is resolved again from idioma on each call, matching the i18n value sent
        // with the element.
        val resumenDeclaraciones =
            appViewModel.idiomaUtils.getResumenDeclaraciones(idioma)

        // Type "B", option "PRESENTA_V3" and loginConCerSeleccionado "S" are fixed. Only the
        // habilitado, ejercicio, element id and the checkbox flags vary per call.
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

        // The spouse cookies are sent as cookiesWww6, and isHijoApp is always empty. The crypto
        // values and the session id reach openElementTypeB unchanged.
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
