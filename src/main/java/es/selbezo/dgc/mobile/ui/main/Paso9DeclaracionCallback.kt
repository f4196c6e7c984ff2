/*
 * Handles the buttons of the dialog behind IDeclaracionPteUdFamiliarDialogCallback by closing
 * viewModel.declaracionPteUdFamiliarDialogFragment and handing the values captured at construction
 * to AppViewModel. The presented-declarations button builds a type "B" ElementModel for
 * "ESTADO_TRAMITACION" and opens it inside executeUseCase. The Renta Web button calls
 * abrirRentaWebLogado directly. Nothing is reassigned after construction, so every click reuses
 * the same strings.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.IDeclaracionPteUdFamiliarDialogCallback

/**
 * All values are fixed when the dialog is set up, so a later change to the session id, cookies or
 * keys is not seen by these handlers.
 */
class Paso9DeclaracionCallback(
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
        private val cookiesIdsAdicionales: String) : IDeclaracionPteUdFamiliarDialogCallback {
    /**
     * Does nothing and leaves the dialog open, unlike the other two buttons, which dismiss it
     * first.
     */
    override fun onContinueSesionClicked() {}

    override fun onAccederPresentadasClicked() {
        viewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        viewModel.executeUseCase {
            // Arguments are positional and many slots take the same kind of value, so a shifted
            // argument may still compile but land in another field. The slots match the
            // ElementModel that paso9V4AccederPresentadas builds.
            val elementModel = ElementModel(
                    viewModel.idiomaUtils.getEstadoTramitacion(idioma),
                    null,
                    null,
                    "B",
                    null,
                    null,
                    null,
                    null,
                    "ESTADO_TRAMITACION",
                    null,
                    null,
                    null,
                    null,
                    null,
                    habilitadoRef,
                    ejercicio,
                    null,
                    idElemento,
                    null,
                    habilitadoClave,
                    habilitadoCertificado,
                    null,
                    null,
                    null,
                    "S",
                    null)

            // An empty string goes in the slot where paso9V4AccederPresentadas passes
            // nifConyuge.element.
            viewModel.openElementTypeB(elementModel, tipoOrigen, context, activeUser, idioma, "", cookiesWww6Conyuge, iv, passphrase, salt, sessionId, cookiesIdsAdicionales)
        }
    }

    override fun onContinueRentaWebClicked() {
        viewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        viewModel.abrirRentaWebLogado(
                idioma,
                ejercicio,
                tipoOrigen,
                context,
                true)
    }
}
