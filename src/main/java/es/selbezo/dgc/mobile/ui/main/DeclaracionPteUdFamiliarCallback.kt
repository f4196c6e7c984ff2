/*
 * Handles the three choices of the pending family-unit declaration dialog, using values captured
 * once in the constructor. Each handler first dismisses
 * viewModel.declaracionPteUdFamiliarDialogFragment and then starts one flow. The flows are the
 * tramitación-status page through accederPresentadasNifConyugeLambda, the session continuation
 * through paso9V4, and the logged-in Renta Web through abrirRentaWebLogado.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.IDeclaracionPteUdFamiliarDialogCallback

/**
 * Handles the options of the pending family unit declaration dialog.
 */
class DeclaracionPteUdFamiliarCallback(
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
    private val nifConyuge: String?,
    private val cookiesWww6Conyuge: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String,
    private val cookieIdsAdicionales: String,
    private val idAdicionales: String?
) : IDeclaracionPteUdFamiliarDialogCallback {

    override fun onAccederPresentadasClicked() {

        // Dismissing first closes the dialog fragment held by the view model before the status
        // page is requested.
        viewModel.declaracionPteUdFamiliarDialogFragment.dismiss()

        // accederPresentadasNifConyugeLambda is a suspend function, so it can only run inside this
        // executeUseCase block and not directly from the click handler.
        viewModel.executeUseCase {

            // This call forwards cookieIdsAdicionales, not idAdicionales.
            viewModel.accederPresentadasNifConyugeLambda(
                idioma,
                habilitadoRef,
                ejercicio,
                idElemento,
                habilitadoClave,
                habilitadoCertificado,
                tipoOrigen,
                context,
                activeUser,
                nifConyuge,
                cookiesWww6Conyuge,
                iv,
                passphrase,
                salt,
                sessionId,
                cookieIdsAdicionales)
        }
    }

    /**
     * paso9V4 is called directly, outside executeUseCase, and receives the literal null and "3"
     * arguments as written.
     */
    override fun onContinueSesionClicked() {
        viewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        // The spouse NIF and idAdicionales read when the dialog was built go to paso9V4.
        // cookieIdsAdicionales is not part of this call.
        viewModel.paso9V4(
            idioma,
            ejercicio,
            null,
            nifConyuge.orEmpty(),
            "3",
            idAdicionales.orEmpty(),
            activeUser,
            idElemento,
            tipoOrigen,
            cookiesWww6Conyuge,
            context,
            habilitadoClave,
            habilitadoCertificado,
            habilitadoRef,
            iv,
            passphrase,
            salt,
            sessionId
        )
    }

    override fun onContinueRentaWebClicked() {
        viewModel.declaracionPteUdFamiliarDialogFragment.dismiss()

        // Only the language, ejercicio, origin type and context are forwarded, with true as the
        // last argument. No session, cookie or spouse values are passed.
        viewModel.abrirRentaWebLogado(
            idioma,
            ejercicio,
            tipoOrigen,
            context,
            true
        )
    }
}
