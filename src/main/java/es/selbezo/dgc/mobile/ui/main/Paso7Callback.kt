/*
 * Reacts to the two choices of the identify-spouse dialog. Either choice first dismisses the
 * dialog, then continues the flow through the view model. Individual calculation goes to paso9
 * with spouse data blanked, and identifying the spouse goes to paso8 with the stored spouse NIF
 * and idadicionales. Every other value given to the constructor is forwarded unchanged on both
 * paths.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IIdentificarConyugeDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IdentificarConyugeDialogFragment

/**
 * Holds the dialog it was created for, so dismiss affects only that instance. activeUser may be
 * null and is passed on as is.
 */
class Paso7Callback(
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
    private val idadicionales: String
) : IIdentificarConyugeDialogCallback {
    /**
     * The dialog is dismissed before moving on to paso9. The spouse data is deliberately emptied:
     * nifConyuge, the ids and www6 cookies are "" and accionSES is null. The stored
     * nifConyuge and idadicionales are ignored on this path.
     */
    override fun onCalculoIndividualClicked() {
        identificarConyugeDialogFragment.dismiss()
        // forzarIndividual is true only on this path. Named arguments keep the many String
        // parameters from being mixed up.
        viewModel.paso9(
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
     * Dismisses the dialog, then goes to paso8 using the stored nifConyuge and idadicionales,
     * which the individual path drops.
     */
    override fun onIdentificarConyugeClicked() {
        identificarConyugeDialogFragment.dismiss()
        // Positional call. Its order must match paso8, and adjacent String and String? parameters
        // would still compile if swapped.
        viewModel.paso8(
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
