/*
 * Fetches the spouse's additional-id cookies through the view model using reference
 * authentication, then picks the V4/V5 next step from the result. A non-empty cookie string goes
 * on to paso6V4V5. An empty one is sorted by error code: 76, 77 and 79 go to paso7V4V5 without
 * additional ids, and 95 shows the expired-reference dialog. That dialog is wired to
 * AppViewModelPaso5V4V5Callback, so the user's later choice leads either to paso9V4 or to the
 * spouse's reference-renewal screen, in both cases after the dialog is dismissed.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales
import es.selbezo.dgc.mobile.ui.dialog.referenciacaducadaconyuge.ReferenciaCaducadaConyugeDialogData
import es.selbezo.dgc.mobile.ui.dialog.referenciacaducadaconyuge.ReferenciaCaducadaConyugeDialogFragment

internal class AppViewModelPaso5V4V5Coroutine(
    private val activeUser: UserModel?,
    private val viewModel: AppViewModel<*, *>,
    private val conyuge: UserModel,
    private val idioma: String,
    private val nifConyuge: String,
    private val ejercicio: String,
    private val cookiesWww6Conyuge: String,
    private val cookiesWww9Conyuge: String,
    private val idElemento: String,
    private val tipoOrigen: String,
    private val context: Context,
    private val habilitadoClave: String,
    private val habilitadoCertificado: String,
    private val habilitadoRef: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String
) {
    /**
     * Suspends on the cookie lookup, so it must run inside a coroutine. A null activeUser makes
     * the assertion below throw a NullPointerException before any step is chosen.
     */
    suspend fun execute() {
        // The 2 and the null second argument are fixed for this step. Once activeUser!! succeeds,
        // the private val is smart-cast to non-null for every later use.
        val retObtenerCookies = viewModel.flujoCentralizadoObtenerCookiesIdsAdicionales(
            conyuge, null, activeUser!!,
            2,
            TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
        )
        // A non-empty value is the only success test; codigo_error is read only when the string is
        // exactly "".
        if (retObtenerCookies.cookiesIdsAdicionales != "") {
            viewModel.paso6V4V5(
                idioma,
                activeUser,
                nifConyuge,
                ejercicio,
                cookiesWww6Conyuge,
                cookiesWww9Conyuge,
                retObtenerCookies.cookiesIdsAdicionales,
                idElemento,
                tipoOrigen,
                context,
                habilitadoClave,
                habilitadoCertificado,
                habilitadoRef,
                iv,
                passphrase,
                salt,
                sessionId
            )
        } else {
            // Codes other than 76, 77, 79 and 95 match no branch, and there is no else, so execute
            // simply returns and the flow stops here.
            when (retObtenerCookies.codigo_error) {
                // Continue without the spouse's additional ids
                "76",
                "77",
                "79" -> {
                    // Gives "" as the sixth argument, the place where the success path passes the
                    // additional ids.
                    viewModel.paso7V4V5(
                        idioma,
                        context,
                        activeUser,
                        nifConyuge,
                        ejercicio,
                        "",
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
                // The spouse's reference has expired
                "95" -> {
                    // Requires context to be a FragmentActivity; any other Context makes the cast
                    // throw a ClassCastException.
                    val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                    ReferenciaCaducadaConyugeDialogFragment().apply {
                        setData(ReferenciaCaducadaConyugeDialogData(
                            idioma,
                            activeUser,
                            conyuge
                        ))
                        // Here this is the dialog created by apply, which the callback dismisses
                        // for either choice. The outer context is qualified because Fragment also
                        // has a context property. Only cookiesWww6Conyuge is passed, matching the
                        // callback's constructor.
                        setCallback(AppViewModelPaso5V4V5Callback(
                            this,
                            viewModel,
                            idioma,
                            ejercicio,
                            activeUser,
                            idElemento,
                            tipoOrigen,
                            cookiesWww6Conyuge,
                            this@AppViewModelPaso5V4V5Coroutine.context,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            iv,
                            passphrase,
                            salt,
                            sessionId,
                            conyuge, nifConyuge
                        ))
                        // show commits the dialog through the fragment manager and returns at
                        // once, so execute ends before the user picks an option.
                        show(supportFragmentManager, "DeclaracionPteUdFamiliarDialogFragment")
                    }
                }
            }
        }
    }
}
