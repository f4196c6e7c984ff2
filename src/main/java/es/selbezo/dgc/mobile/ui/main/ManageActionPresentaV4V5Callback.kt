package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.IDeclaracionPteUdFamiliarDialogCallback

/**
 * Callback of the pending family unit declaration dialog shown during the PRESENTA flow.
 */
class ManageActionPresentaV4V5Callback(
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
     * User chose to access already presented declarations: dismiss dialog and open them.
     */
    override fun onAccederPresentadasClicked() {
        // close dialog and open the presented declarations
        viewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        // The dialog is dismissed before the use case starts, so it is already closed when the
        // summary element opens.
        viewModel.executeUseCase {
            // Only the exact string "2023" selects PRESENTA_V5. Every other exercise value, later
            // years included, falls back to PRESENTA_V4.
            val operation = if (ejercicio == "2023") "PRESENTA_V5" else "PRESENTA_V4"
            // Positional arguments: type "B", the operation, reference, exercise, element id, both
            // enabled flags and "S" sit at fixed slots. Reordering ElementModel parameters can
            // shift them without a compile error.
            val element = ElementModel(
                viewModel.idiomaUtils.getResumenDeclaraciones(idioma), null, null, "B", null, null, null, null,
                operation, null, null, null, null, null, habilitadoRef, ejercicio, null, idElemento, null,
                habilitadoClave, habilitadoCertificado, null, null, null, "S", null
            )
            // Plain cookies are always sent empty. Only the spouse cookies and the additional id
            // cookies come from the constructor.
            viewModel.openElementTypeB(
                element = element,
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
                idsAdicionales = cookieIdsAdicionales
            )
        }
    }

    /**
     * No dismiss is called here, so the dialog is left as the dialog itself handles it.
     */
    override fun onContinueSesionClicked() {
        // nothing to do
    }

    /**
     * User chose to continue the declaration presentation in the family situation: dismiss dialog and open web (flag true).
     */
    override fun onContinueRentaWebClicked() {
        // close dialog and open Renta WEB
        viewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        // Unlike the presented-declarations path, this call runs directly and not inside
        // executeUseCase.
        viewModel.abrirRentaWebLogado(
            idioma = idioma,
            ejercicio = ejercicio,
            tipoOrigen = tipoOrigen,
            context = context,
            isProcedures = true
        )
    }

}
