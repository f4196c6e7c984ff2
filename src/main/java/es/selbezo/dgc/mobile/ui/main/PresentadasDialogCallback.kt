/*
 * Handles the pending-declaration dialog when the filed declaration belongs to the main user.
 * Viewing filed declarations dismisses the dialog and opens an ESTADO_TRAMITACION element through
 * executeUseCase, with nifConyuge fixed to an empty string. Continuing on Renta Web dismisses the
 * dialog and calls abrirRentaWebLogado. Every value is a plain String captured at construction, so
 * later changes on the caller's side are not seen.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.IDeclaracionPteUdFamiliarDialogCallback

/**
 * Callback del DeclaracionPteUdFamiliarDialogFragment para declaración presentada
 * del usuario principal.
 *
 * Tres botones:
 *  - Acceder a mis declaraciones presentadas -> elemento ESTADO_TRAMITACION
 *  - Continuar en Renta Web -> abrirRentaWebLogado
 *  - Continuar con Sesión -> sin acción
 */
internal class PresentadasDialogCallback(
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
    private val cookieIdsAdicionales: String
) : IDeclaracionPteUdFamiliarDialogCallback {

    override fun onAccederPresentadasClicked() {
        // In each handler that acts, dismissing comes first, so the dialog is closed before the
        // next flow starts.
        appViewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        // The localized title is fetched and the element opened inside executeUseCase, not
        // directly in the click handler.
        appViewModel.executeUseCase {
            val estadoTramitacionIdioma = appViewModel.idiomaUtils.getEstadoTramitacion(idioma)
            // The element matches the spouse callback's, with type B, auth flag "S" and the
            // localized status title, but nifConyuge is empty instead of a spouse NIF.
            appViewModel.openElementTypeB(
                element = ElementModel(
                    subtitulo = null, id_imagen = null, android = null, ios = null, version_min_android = null, version_max_android = null, accion1 = null, accion6 = null, accion9 = null, accion12 = null, elementos = null, ratificacion_domicilio = null, codigoServicio = null, habilitadoW12 = null, urlAyuda = null, destacar = null, habRepre = null,
                    titulo = estadoTramitacionIdioma,
                    tipo_elemento = "B",
                    accion = "ESTADO_TRAMITACION",
                    habilitadoAuth = "S",
                    habilitadoRef = habilitadoRef,
                    ejercicio = ejercicio,
                    id_elemento = idElemento,
                    habilitadoClave = habilitadoClave,
                    habilitadoCertificado = habilitadoCertificado
                ),
                tipoOrigen = tipoOrigen,
                context = context,
                activeUser = activeUser,
                idioma = idioma,
                nifConyuge = "",
                cookiesWww6Conyuge = cookiesWww6Conyuge,
                iv = iv, passphrase = passphrase, salt = salt, sessionId = sessionId,
                idsAdicionales = cookieIdsAdicionales
            )
        }
    }

    override fun onContinueSesionClicked() {
    }

    override fun onContinueRentaWebClicked() {
        // Passes the flag true together with language, year, origin type and context; no session
        // or cookie values travel on this path.
        appViewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        appViewModel.abrirRentaWebLogado(idioma, ejercicio, tipoOrigen, context, true)
    }

}
