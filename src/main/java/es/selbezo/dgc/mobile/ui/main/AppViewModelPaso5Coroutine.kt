/*
 * Fetches the spouse's additional-id cookies through the view model using reference
 * authentication, then picks the next step from the result. A non-empty cookie string goes on to
 * paso6 together with those cookies. An empty one is sorted by its error code: 76, 77 and 79 go on
 * to paso7 without additional ids, and 95 shows a dialog whose callback decides what happens next.
 * The constructor values are only forwarded, so nothing is kept between calls to execute.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales
import es.selbezo.dgc.mobile.ui.dialog.referenciacaducadaconyuge.ReferenciaCaducadaConyugeDialogData
import es.selbezo.dgc.mobile.ui.dialog.referenciacaducadaconyuge.ReferenciaCaducadaConyugeDialogFragment

internal class AppViewModelPaso5Coroutine(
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
        // Requests the spouse's cookies with reference authentication, passing null as the second
        // argument and 2 as the fourth. Once activeUser!! succeeds, the private val is smart-cast
        // to non-null for every later call.
        val retObtenerCookies = viewModel.flujoCentralizadoObtenerCookiesIdsAdicionales(
            conyuge,
            null,
            activeUser!!,
            2,
            TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
        )
        // Only an exactly empty string counts as failure. For example, a result of "" with
        // codigo_error "77" falls through to the when below.
        if (retObtenerCookies.cookiesIdsAdicionales != "") {
            viewModel.paso6(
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
            // The when has no else branch, so any other code, such as "80", ends execute without
            // calling another step or showing anything.
            when (retObtenerCookies.codigo_error) {
                // Continue without the spouse's additional ids
                "76",
                "77",
                "79" -> {
                    // The "" in the sixth position takes the place of the spouse's additional ids,
                    // which could not be obtained.
                    viewModel.paso7(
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
                    // The cast requires context to be a FragmentActivity; any other Context throws
                    // a ClassCastException before the dialog is built.
                    val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                    ReferenciaCaducadaConyugeDialogFragment().apply {
                        setData(ReferenciaCaducadaConyugeDialogData(
                            idioma,
                            activeUser,
                            conyuge
                        ))
                        // Inside apply, this is the new dialog, handed to the callback. The outer
                        // context is named explicitly because a Fragment has its own context
                        // property, which would otherwise be picked.
                        setCallback(Paso5ReferenciaCaducadaCallback(
                            this,
                            viewModel,
                            idioma,
                            ejercicio,
                            activeUser,
                            idElemento,
                            tipoOrigen,
                            cookiesWww6Conyuge,
                            this@AppViewModelPaso5Coroutine.context,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            iv,
                            passphrase,
                            salt,
                            sessionId,
                            conyuge,
                            nifConyuge
                        ))
                        // show commits the dialog through the fragment manager and returns at
                        // once, so execute ends before the user makes a choice.
                        show(supportFragmentManager, "DeclaracionPteUdFamiliarDialogFragment")
                    }
                }
            }
        }
    }
}
