/*
 * Handles the identify-spouse dialog's choices for the V4/V5 flow. Each handler dismisses the
 * dialog first. Individual calculation continues with paso9V4, with spouse NIF, ids and www6
 * cookies blanked and accionSES null. Identifying the spouse continues with paso8V4V5 using the
 * stored spouse NIF and idadicionales. The remaining constructor values are forwarded unchanged.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IIdentificarConyugeDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IdentificarConyugeDialogFragment

/**
 * Unlike Paso7Callback, idadicionales is nullable here, so null can reach paso8V4V5.
 */
class Paso7V4V5Callback(
    private val identificarConyugeDialogFragment: IdentificarConyugeDialogFragment,
    private val viewModel: AppViewModel<*, *>,
    private val idioma: String,
    private val ejercicio: String,
    private val activeUser: UserModel?,
    private val idElemento: String,
    private val tipoOrigen: String,
    private val context: Context,
    private val habilitadoClave: String?,
    private val habilitadoCertificado: String?,
    private val habilitadoRef: String?,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String,
    private val nifConyuge: String,
    private val idadicionales: String?
) : IIdentificarConyugeDialogCallback {
    /**
     * Dismisses the dialog, then calls paso9V4 with every spouse field emptied: nifConyuge,
     * the ids and www6 cookies are "" and accionSES is null. The constructor's nifConyuge
     * and idadicionales are not used here.
     */
    override fun onCalculoIndividualClicked() {
        identificarConyugeDialogFragment.dismiss()
        // forzarIndividual = true marks the individual calculation. Named arguments protect the
        // long list of String parameters.
        viewModel.paso9V4(
            idioma = idioma,
            ejercicio = ejercicio,
            forzarIndividual = true,
            cookiesWww6Conyuge = "",
            accionSES = null,
            nifConyuge = "",
            activeUser = activeUser,
            idElemento = idElemento,
            tipoOrigen = tipoOrigen,
            cookiesIdsAdicionales = "",
            context = context,
            habilitadoClave = habilitadoClave,
            habilitadoCertificado = habilitadoCertificado,
            habilitadoRef = habilitadoRef,
            iv = iv,
            passphrase = passphrase,
            salt = salt,
            sessionId = sessionId
        )
    }

    /**
     * Dismisses first, then passes the stored nifConyuge and the possibly null idadicionales to
     * paso8V4V5.
     */
    override fun onIdentificarConyugeClicked() {
        identificarConyugeDialogFragment.dismiss()
        // Arguments are positional, so their order must follow paso8V4V5. Swapping adjacent String
        // values would compile silently.
        viewModel.paso8V4V5(
            idioma,
            context,
            activeUser,
            nifConyuge,
            ejercicio,
            idadicionales,
            idElemento,
            tipoOrigen,
            habilitadoClave,
            habilitadoCertificado,
            habilitadoRef,
            iv,
            passphrase,
            salt,
            sessionId
        )
    }

}
