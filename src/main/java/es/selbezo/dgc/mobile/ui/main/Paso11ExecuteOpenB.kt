package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel

/**
 * Lambda del paso 11 que lanza, como caso de uso, la apertura del elemento tipo B.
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
class Paso11ExecuteOpenB(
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
     * Paso11OpenB is created inside the executeUseCase block, so a new instance is built for each
     * run of the block. Whatever executeUseCase does around its use cases also applies to opening
     * the element.
     */
    suspend operator fun invoke() {
        appViewModel.executeUseCase {
            // All sixteen values are forwarded by name, one to one. A parameter added to
            // Paso11OpenB must also be added to this class and passed here, or the code will not
            // compile.
            Paso11OpenB(
                appViewModel = appViewModel,
                idioma = idioma,
                habilitadoRef = habilitadoRef,
                ejercicio = ejercicio,
                idElemento = idElemento,
                habilitadoClave = habilitadoClave,
                habilitadoCertificado = habilitadoCertificado,
                tipoOrigen = tipoOrigen,
                context = context,
                activeUser = activeUser,
                cookiesWww6Conyuge = cookiesWww6Conyuge,
                iv = iv,
                passphrase = passphrase,
                salt = salt,
                sessionId = sessionId,
                idsAdicionales = idsAdicionales
            ).invoke()
        }
    }
}
