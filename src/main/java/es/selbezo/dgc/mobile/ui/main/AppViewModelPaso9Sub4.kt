/*
 * Reacts to the three buttons of the pending family unit declaration dialog. Each handler first
 * dismisses appViewModel.declaracionPteUdFamiliarDialogFragment and then takes one route: opening
 * the processing status element through AppViewModelPaso9Sub4Presentadas, re-entering paso9, or
 * calling abrirRentaWebLogado. The constructor values are those these routes need. idadicionales
 * is read only by the paso9 route, and cookiesIdsAdicionales only by the Presentadas route.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.IDeclaracionPteUdFamiliarDialogCallback


/**
 * Handles the choices of the pending family unit declaration dialog.
 * */
class AppViewModelPaso9Sub4(
    private val appViewModel: AppViewModel<*, *>,
    private val idioma: String,
    private val habilitadoRef: String?,
    private val ejercicio: String,
    private val idElemento: String,
    private val habilitadoClave: String?,
    private val habilitadoCertificado: String?,
    private val tipoOrigen: String,
    private val context: Context,
    private val activeUser: UserModel,
    private val nifConyuge: String,
    private val cookiesWww6Conyuge: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String,
    private val cookiesIdsAdicionales: String,
    private val idadicionales: String
) : IDeclaracionPteUdFamiliarDialogCallback {

    override fun onAccederPresentadasClicked() {
        appViewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        // invoke of AppViewModelPaso9Sub4Presentadas suspends and this handler does not, so the
        // call is wrapped in executeUseCase, which takes the suspending block.
        appViewModel.executeUseCase {
            AppViewModelPaso9Sub4Presentadas(
                appViewModel,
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
                cookiesIdsAdicionales
            ).invoke()
        }
    }

    override fun onContinueSesionClicked() {
        appViewModel.declaracionPteUdFamiliarDialogFragment.dismiss()

        // Re-enters paso9 with "3" and a null third argument, with the spouse NIF and idadicionales
        // that paso9 read before showing the dialog.
        appViewModel.paso9(
            idioma,
            ejercicio,
            null,
            nifConyuge,
            "3",
            idadicionales,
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
        appViewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        // Only idioma, ejercicio, tipoOrigen and context are passed here, with true as the last
        // argument, so none of the session, cookie or spouse values reach this route.
        appViewModel.abrirRentaWebLogado(idioma, ejercicio, tipoOrigen, context, true)
    }
}
