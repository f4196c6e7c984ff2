/*
 * Answers the dialog buttons for the V4 flow, and each handler closes
 * viewModel.declaracionPteUdFamiliarDialogFragment before acting. Continuing the session re-enters
 * viewModel.paso9V4. Opening presented declarations runs paso9V4AccederPresentadas inside
 * executeUseCase. The Renta Web button calls abrirRentaWebLogado. nifConyuge and idadicionales are
 * Ref.ObjectRef holders shared with whoever created the callback, so each click reads their
 * current element rather than the value at construction.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.IDeclaracionPteUdFamiliarDialogCallback

import kotlin.jvm.internal.Ref

/**
 * Apart from the two Ref.ObjectRef holders, every value is fixed at construction.
 */
class Paso9V4DeclaracionCallback(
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
        private val nifConyuge: Ref.ObjectRef<String>,
        private val cookiesWww6Conyuge: String,
        private val iv: String,
        private val passphrase: String,
        private val salt: String,
        private val sessionId: String,
        private val cookiesIdsAdicionales: String,
        private val idadicionales: Ref.ObjectRef<String>) : IDeclaracionPteUdFamiliarDialogCallback {
    /**
     * Passes null as the third argument and reads nifConyuge.element and idadicionales.element as
     * they are at click time. cookiesIdsAdicionales is not among the values handed to paso9V4.
     */
    override fun onContinueSesionClicked() {
        viewModel.declaracionPteUdFamiliarDialogFragment.dismiss()

        // Re-runs the step with state "3"
        viewModel.paso9V4(
                idioma,
                ejercicio,
                null,
                nifConyuge.element,
                "3",
                idadicionales.element,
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
                sessionId)
    }

    override fun onAccederPresentadasClicked() {
        viewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        // paso9V4AccederPresentadas is a suspend function, so it can be called here only because
        // this block runs as suspend code.
        viewModel.executeUseCase {
            // The nifConyuge holder itself is passed on, so its element is read only when the use
            // case reaches openElementTypeB.
            viewModel.paso9V4AccederPresentadas(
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
                    cookiesIdsAdicionales)
        }
    }

    /**
     * The last argument is always true here, as in Paso9DeclaracionCallback.
     */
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
