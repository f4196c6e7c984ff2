/*
 * Handles the pending family-unit declaration dialog by closing it and then opening either a type
 * "B" processing-status element or the logged-in web flow. Every value it forwards is captured at
 * construction and passed on unchanged: the language, the references, the session cookies and the
 * iv, passphrase, salt and session id. The callback must therefore be built with the values that
 * are current when the dialog is shown.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.IDeclaracionPteUdFamiliarDialogCallback

/** Callback del dialog de declaración de pte. ud. familiar v4. */
class Paso9V4DialogCallback(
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
    private val cookiesIdsAdicionales: String
) : IDeclaracionPteUdFamiliarDialogCallback {

    override fun onAccederPresentadasClicked() {
        viewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        // The status label is fetched for the chosen language inside the view model's use-case
        // block, so the lookup runs after the dialog is dismissed.
        viewModel.executeUseCase {
            val estadoTramitacion = viewModel.idiomaUtils.getEstadoTramitacion(idioma)
            val elementModel = ElementModel(
                estadoTramitacion, null, null, "B", null, null, null, null,
                "ESTADO_TRAMITACION", null, null, null, null, null, habilitadoRef, ejercicio, null, idElemento,
                null, habilitadoClave, habilitadoCertificado, null, null, null, "S", null
            )
            // An empty string goes in the slot where the child actions pass the child's NIF. The
            // other arguments are the captured fields, in the same order.
            viewModel.openElementTypeB(
                elementModel, tipoOrigen, context, activeUser, idioma, "",
                cookiesWww6Conyuge, iv, passphrase, salt, sessionId, cookiesIdsAdicionales
            )
        }
    }

    override fun onContinueRentaWebClicked() {
        viewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        viewModel.abrirRentaWebLogado(idioma, ejercicio, tipoOrigen, context, true)
    }

    override fun onContinueSesionClicked() {}
}
