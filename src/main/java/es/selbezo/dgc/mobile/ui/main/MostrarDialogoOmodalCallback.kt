/*
 * Handles the buttons of the presentation confirmation dialog. Cancel does nothing. Accept passes
 * every captured value to the view model's V4 confirmation, together with an operation code chosen
 * from the year. The help link opens an information page as a type C element. All state is fixed
 * in the constructor when the dialog is built.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.ui.dialog.confirmarpresentacion.IConfirmarPresentacionDialogCallback

class MostrarDialogoOmodalCallback(
    private val ejercicio: String,
    private val viewModel: AppViewModel<*, *>,
    private val idioma: String,
    private val declaraciones: List<DeclaracionModel>,
    private val timeSES: String,
    private val idsAdicionales: String,
    private val activeUser: UserModel?,
    private val idElemento: String,
    private val tipoOrigen: String,
    private val cookiesWww6Conyuge: String,
    private val cualTitular: Int,
    private val nifConyugeOHijo: String,
    private val context: Context,
    private val habilitadoClave: String?,
    private val habilitadoCertificado: String?,
    private val habilitadoRef: String?,
    private val payType: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String
) : IConfirmarPresentacionDialogCallback {
    override fun onCancelarPresentacionClicked() {
        // nothing to do
    }

    override fun onAceptarPresentacionClicked(declaracion: DeclaracionModel) {
        // Only the exact year "2023" selects PRESENTA_V5, and any other value, such as "2022",
        // gives PRESENTA_V4.
        val operation = if (ejercicio == "2023") "PRESENTA_V5" else "PRESENTA_V4"

        // Arguments are positional, so any added or reordered value must follow the view model
        // method's parameter order exactly, and the operation chosen above travels among them.
        viewModel.confirmacionPresentarDeclaracionV4(
            idioma,
            declaraciones,
            ejercicio,
            timeSES,
            idsAdicionales,
            false,
            activeUser,
            idElemento,
            tipoOrigen,
            cookiesWww6Conyuge,
            cualTitular,
            nifConyugeOHijo,
            context,
            habilitadoClave,
            habilitadoCertificado,
            habilitadoRef,
            payType,
            operation,
            iv,
            passphrase,
            salt,
            sessionId
        )
    }

    /**
     * The localized title comes from idiomaUtils for the current language, and the literal "C" and
     * the true flag are passed unchanged.
     */
    override fun onDesplegableAyudaCallback() {
        // open the personal data information page
        viewModel.abrirElementoDesdeNativo(
            "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=DATOS_PERSONALES", context, "C", tipoOrigen,
            viewModel.idiomaUtils.getInformacionTtoDatosPersonales(idioma), true,
            ejercicio
        )
    }

}
