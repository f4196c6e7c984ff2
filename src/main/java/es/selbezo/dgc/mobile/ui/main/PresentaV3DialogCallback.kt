/*
 * Handles the button presses of the declaracionPteUdFamiliar dialog for the PRESENTA_V3 flow. Each
 * handled press first dismisses the view model's dialog fragment. It then either opens RentaWeb as
 * logged in, or builds an ESTADO_TRAMITACION element and passes it to openElementTypeB. All the
 * values it needs are captured in the constructor and forwarded unchanged, so the class keeps no
 * other state.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.IDeclaracionPteUdFamiliarDialogCallback

/**
 * Implementation of [IDeclaracionPteUdFamiliarDialogCallback] for the PRESENTA_V3 flow.
 */
internal class PresentaV3DialogCallback(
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
) : IDeclaracionPteUdFamiliarDialogCallback {

    /**
     * The dialog is dismissed before abrirRentaWebLogado runs, so it is already closed whatever
     * that call does next; the final true argument is fixed for this button.
     */
    override fun onContinueRentaWebClicked() {
        viewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        viewModel.abrirRentaWebLogado(idioma, ejercicio, tipoOrigen, context, true)
    }

    override fun onContinueSesionClicked() {
    }

    override fun onAccederPresentadasClicked() {
        viewModel.declaracionPteUdFamiliarDialogFragment.dismiss()

        // Only the dismissal runs directly in the click handler; the text lookup, the model
        // building and the opening all run inside the block given to executeUseCase.
        viewModel.executeUseCase {
            val estadoTramitacion = viewModel.idiomaUtils.getEstadoTramitacion(idioma)
            // The positional arguments are the text obtained for idioma as title, type "B", tag
            // ESTADO_TRAMITACION, then habilitadoRef, ejercicio, idElemento, habilitadoClave,
            // habilitadoCertificado and "S"; every other slot is null.
            val model = ElementModel(
                estadoTramitacion, null, null, "B", null, null, null, null,
                "ESTADO_TRAMITACION", null, null, null, null, null, habilitadoRef, ejercicio, null, idElemento,
                null, habilitadoClave, habilitadoCertificado, null, null, null, "S", null
            )
            viewModel.openElementTypeB(model, tipoOrigen,
                context, activeUser, idioma,
                "", cookiesWww6Conyuge,
                iv, passphrase, salt,
                sessionId, cookieIdsAdicionales)
        }
    }
}
