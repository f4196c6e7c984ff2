package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestBorradoresRentaModel
import es.selbezo.dgc.domain.model.RequestConsultaPresentacionModel
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.DeclaracionPteUdFamiliarDialogData
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.DeclaracionPteUdFamiliarDialogFragment
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.bouncycastle.tls.TlsFatalAlert

/**
 * Shared base for view models that run the V4/V5 presentation flow. It checks whether a
 * declaration is already presented and then picks the next step or dialog from the server's
 * answer.
 */
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    val getPreferencesUseCase: GetPreferencesUseCase,
    var idiomaUtils: IdiomaUtils,
    private val consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    private val borradoresRentaUseCase: BorradoresRentaUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    val savePreferencesUseCase: SavePreferencesUseCase,
    private val getTitularUseCase: GetTitularUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * Checks whether the declaration has already been presented and continues the V4/V5 flow
     * with the step or dialog that fits the answer.
     */
    suspend fun manageActionPresentaV4V5(
        idioma: String,
        tipoOrigen: String,
        ejercicio: String,
        activeUser: UserModel?,
        cookiesWww6Conyuge: String,
        context: Context?,
        idElemento: String,
        habilitadoClave: String,
        habilitadoCertificado: String,
        habilitadoRef: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        cookieIdsAdicionales: String
    ) {
        accionSESglobal = null
        // The whole flow runs inside the actionOnIO lambda, so its try/catch turns any exception
        // from either call into an error event instead of letting it escape.
        executeUseCase(actionOnIO = {
            try {
                // Event 2 is sent before each network call and event 3 after it. The pair wraps
                // consultaPresentacionUseCase here and borradoresRentaUseCase further down.
                sendSingleEvent(EmaExtraData(2))
                // If no titular is returned, its nif and hashReferencia are sent as "" rather than
                // failing the request.
                val titularInfo = getTitularUseCase.execute(Unit)
                // Both device values are read from the key chain on every call, by the keys
                // "id_device_key" and "pasword_device_key", and are not cached between calls.
                val responseModel =
                    consultaPresentacionUseCase.execute(
                        RequestConsultaPresentacionModel(
                            ejercicio,
                            activeUser,
                            cookiesWww6Conyuge,
                            getValueFromKeyChainUseCase.execute("id_device_key"),
                            getValueFromKeyChainUseCase.execute("pasword_device_key"),
                            titularInfo?.nif ?: "",
                            titularInfo?.hashReferencia ?: ""
                        )
                    )
                sendSingleEvent(EmaExtraData(3))
                // The status is handled as three cases: "OK", "KO", and anything else, which goes
                // to manageUnknownResponse. The !! turns a null response into an exception that
                // the catch below reports as 25604.
                when (responseModel!!.status) {
                    "OK" -> when {
                        // A haPresentado of null counts the same as false, so the flow moves on to
                        // paso2V4V5. Only an explicit true leads to the second call, to
                        // borradoresRentaUseCase.
                        responseModel.respuesta!!.haPresentado != true -> paso2V4V5(
                            idioma,
                            tipoOrigen,
                            context,
                            ejercicio,
                            activeUser,
                            cookiesWww6Conyuge,
                            "",
                            idElemento,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            iv,
                            passphrase,
                            salt,
                            sessionId
                        )
                        else -> {
                            // Second round of events 2 and 3, this time around the borradores
                            // call.
                            sendSingleEvent(EmaExtraData(2))
                            // This request carries cookieIdsAdicionales, while the first request
                            // carries cookiesWww6Conyuge. The two cookie parameters are not
                            // interchangeable.
                            val responseBorrador = borradoresRentaUseCase.execute(
                                RequestBorradoresRentaModel(
                                    ejercicio, null, null, "", cookieIdsAdicionales, activeUser
                                )
                            )
                            sendSingleEvent(EmaExtraData(3))
                            when (responseBorrador!!.status) {
                                "OK" -> {
                                    // The dialog is shown only when yaPresentada is exactly true.
                                    // False or null shows nothing and sends no further event, so
                                    // the flow simply stops after event 3.
                                    if (responseBorrador.respuesta!!.yaPresentada == true) {
                                        // This cast narrows context for the rest of the block. A
                                        // null context or one that is not a FragmentActivity
                                        // throws before any dialog is created.
                                        context as FragmentActivity
                                        // A new fragment replaces whatever this field held before.
                                        // The field keeps only the most recently shown dialog.
                                        declaracionPteUdFamiliarDialogFragment =
                                            DeclaracionPteUdFamiliarDialogFragment()
                                        // Dialog data for an already presented declaration: status
                                        // "OK", no error code, then true and false.
                                        declaracionPteUdFamiliarDialogFragment.setData(
                                            DeclaracionPteUdFamiliarDialogData(
                                                activeUser!!.nif,
                                                activeUser.nombre,
                                                activeUser.apellido,
                                                idioma,
                                                "",
                                                activeUser,
                                                "",
                                                ejercicio,
                                                "OK",
                                                null,
                                                true,
                                                false
                                            )
                                        )
                                        // The callback captures every flow parameter, so the
                                        // dialog's answer can carry the flow on without calling
                                        // back into this method.
                                        declaracionPteUdFamiliarDialogFragment.setCallback(
                                            manageActionCallback1(
                                                this@AppViewModel,
                                                idioma,
                                                habilitadoRef,
                                                ejercicio,
                                                idElemento,
                                                habilitadoClave,
                                                habilitadoCertificado,
                                                tipoOrigen,
                                                context,
                                                activeUser,
                                                cookiesWww6Conyuge,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId,
                                                cookieIdsAdicionales
                                            )
                                        )
                                        // Every dialog in this flow is shown under the same
                                        // fragment tag.
                                        declaracionPteUdFamiliarDialogFragment.show(
                                            context.supportFragmentManager,
                                            "DeclaracionPteUdFamiliarDialogFragment"
                                        )
                                    }
                                }
                                "KO" -> {
                                    // Only a KO from the borradores call is broken down by
                                    // codigo_error. A KO from the first call goes straight to
                                    // manageStandardKoResponse.
                                    when (responseBorrador.codigo_error) {
                                        //Pdte unidad familiar
                                        "-51" -> {
                                            val preferencesModel =
                                                getPreferencesUseCase.execute(Unit)
                                            // These stay "" unless a spouse has been identified.
                                            // The same values go both into the dialog data and
                                            // into manageActionCallback3, so the dialog and its
                                            // callback see matching spouse data.
                                            var cIdAdicionales: String? = ""
                                            var nifConyugeConfirmacion: String? = ""

                                            // Spouse data is taken from preferences only when
                                            // seHaIdentificadoConyuge is set.
                                            if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                                cIdAdicionales =
                                                    preferencesModel.preferencesActiveUserModel.idadicionales
                                                nifConyugeConfirmacion =
                                                    preferencesModel.preferencesActiveUserModel.nifConyuge
                                            }

                                            context as FragmentActivity
                                            declaracionPteUdFamiliarDialogFragment =
                                                DeclaracionPteUdFamiliarDialogFragment()
                                            // Dialog data for code -51: status "KO" with the code
                                            // itself, plus any identified spouse's idadicionales
                                            // and NIF.
                                            declaracionPteUdFamiliarDialogFragment.setData(
                                                DeclaracionPteUdFamiliarDialogData(
                                                    activeUser!!.nif,
                                                    activeUser.nombre,
                                                    activeUser.apellido,
                                                    idioma,
                                                    cIdAdicionales,
                                                    activeUser,
                                                    nifConyugeConfirmacion,
                                                    ejercicio,
                                                    "KO",
                                                    "-51",
                                                    false,
                                                    false
                                                )
                                            )
                                            // manageActionCallback3 also receives the spouse NIF
                                            // and idadicionales read above, unlike the other
                                            // dialog callbacks.
                                            declaracionPteUdFamiliarDialogFragment.setCallback(
                                                manageActionCallback3(
                                                    this@AppViewModel,
                                                    idioma,
                                                    habilitadoRef,
                                                    ejercicio,
                                                    idElemento,
                                                    habilitadoClave,
                                                    habilitadoCertificado,
                                                    tipoOrigen,
                                                    context,
                                                    activeUser,
                                                    nifConyugeConfirmacion,
                                                    cookiesWww6Conyuge,
                                                    iv,
                                                    passphrase,
                                                    salt,
                                                    sessionId,
                                                    cookieIdsAdicionales,
                                                    cIdAdicionales
                                                )
                                            )
                                            declaracionPteUdFamiliarDialogFragment.show(
                                                context.supportFragmentManager,
                                                "DeclaracionPteUdFamiliarDialogFragment"
                                            )
                                        }
                                        "-93" -> {
                                            // Code -93 moves on to paso3V4V5 with no spouse data,
                                            // passing "" where the spouse value would go.
                                            paso3V4V5(
                                                idioma,
                                                tipoOrigen,
                                                context,
                                                ejercicio,
                                                activeUser,
                                                cookiesWww6Conyuge,
                                                "",
                                                idElemento,
                                                habilitadoClave,
                                                habilitadoCertificado,
                                                habilitadoRef,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId
                                            )
                                        }
                                        "-102" -> {
                                            val preferencesModel =
                                                getPreferencesUseCase.execute(Unit)
                                            // Code -102 continues with paso6V4V5 and the spouse's
                                            // NIF and idadicionales only when a spouse has already
                                            // been identified. Otherwise it takes the same
                                            // paso3V4V5 path as -93.
                                            if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                                paso6V4V5(
                                                    idioma,
                                                    activeUser,
                                                    preferencesModel.preferencesActiveUserModel.nifConyuge,
                                                    ejercicio,
                                                    cookiesWww6Conyuge,
                                                    "",
                                                    preferencesModel.preferencesActiveUserModel.idadicionales,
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
                                                paso3V4V5(
                                                    idioma,
                                                    tipoOrigen,
                                                    context,
                                                    ejercicio,
                                                    activeUser,
                                                    cookiesWww6Conyuge,
                                                    "",
                                                    idElemento,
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
                                        "25818",
                                        "25819",
                                        "25820" -> {
                                            // Codes 25818, 25819 and 25820 all show the same
                                            // expired-session message.
                                            val errorMessageSesionCaducada =
                                                idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(
                                                    idioma
                                                )

                                            // Preferences are reset only after the message text
                                            // has been read. The retry started from the OK button
                                            // then runs against the reset preferences, not the
                                            // ones in place when the error arrived.
                                            savePreferencesUseCase.execute(
                                                ResetPreferencesAction
                                            )
                                            DialogManager().getBasicDialog(
                                                idiomaUtils.getAviso(idioma),
                                                errorMessageSesionCaducada,
                                                idiomaUtils.getAceptar(idioma),
                                                { dialog, _ ->
                                                    //Select "OK"
                                                    dialog.dismiss()
                                                    // This retry runs later, in a new executeUseCase
                                                    // call from the dialog's OK button. It sits outside
                                                    // this try block, so its failures are not mapped by
                                                    // the catch below.
                                                    executeUseCase(
                                                        actionOnIO = manageActionRetry2(
                                                            this@AppViewModel,
                                                            ejercicio,
                                                            idioma,
                                                            habilitadoRef,
                                                            idElemento,
                                                            habilitadoClave,
                                                            habilitadoCertificado,
                                                            tipoOrigen,
                                                            context,
                                                            activeUser,
                                                            cookiesWww6Conyuge,
                                                            iv,
                                                            passphrase,
                                                            salt,
                                                            sessionId,
                                                            cookieIdsAdicionales
                                                        )
                                                    )
                                                },
                                                null,
                                                null,
                                                null,
                                                null,
                                                context
                                            ).show()
                                        }
                                        "20000",
                                        "20002",
                                        "20003" -> {
                                            // The dialog cannot be cancelled, so OK is the only
                                            // way out, and OK always starts manageActionRetry1.
                                            // The {0} placeholder takes the returned code, so
                                            // "20002" puts "20002" into the text.
                                            DialogManager().getBasicDialogNotCancelable(
                                                idiomaUtils.getAviso(idioma),
                                                idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(
                                                    idioma
                                                ).replace(
                                                    "{0}",
                                                    responseBorrador.codigo_error
                                                ),
                                                idiomaUtils.getAceptar(idioma),
                                                { dialog, _ ->
                                                    //Select "OK"
                                                    dialog.dismiss()
                                                    executeUseCase(
                                                        actionOnIO = manageActionRetry1(
                                                            this@AppViewModel,
                                                            ejercicio,
                                                            idioma,
                                                            habilitadoRef,
                                                            idElemento,
                                                            habilitadoClave,
                                                            habilitadoCertificado,
                                                            tipoOrigen,
                                                            context,
                                                            activeUser,
                                                            cookiesWww6Conyuge,
                                                            iv,
                                                            passphrase,
                                                            salt,
                                                            sessionId,
                                                            cookieIdsAdicionales
                                                        )
                                                    )
                                                },
                                                null,
                                                null,
                                                null,
                                                null,
                                                context
                                            ).show()
                                        }
                                        else -> {
                                            // Any other KO code shows the same dialog data as a
                                            // yaPresentada answer ("OK", null code, true, false),
                                            // but it is wired to manageActionCallback6 instead of
                                            // manageActionCallback1.
                                            context as FragmentActivity
                                            declaracionPteUdFamiliarDialogFragment =
                                                DeclaracionPteUdFamiliarDialogFragment()
                                            declaracionPteUdFamiliarDialogFragment.setData(
                                                DeclaracionPteUdFamiliarDialogData(
                                                    activeUser!!.nif,
                                                    activeUser.nombre,
                                                    activeUser.apellido,
                                                    idioma,
                                                    "",
                                                    activeUser,
                                                    "",
                                                    ejercicio,
                                                    "OK",
                                                    null,
                                                    true,
                                                    false
                                                )
                                            )
                                            declaracionPteUdFamiliarDialogFragment.setCallback(
                                                manageActionCallback6(
                                                    this@AppViewModel,
                                                    idioma,
                                                    habilitadoRef,
                                                    ejercicio,
                                                    idElemento,
                                                    habilitadoClave,
                                                    habilitadoCertificado,
                                                    tipoOrigen,
                                                    context,
                                                    activeUser,
                                                    cookiesWww6Conyuge,
                                                    iv,
                                                    passphrase,
                                                    salt,
                                                    sessionId,
                                                    cookieIdsAdicionales
                                                )
                                            )
                                            declaracionPteUdFamiliarDialogFragment.show(
                                                context.supportFragmentManager,
                                                "DeclaracionPteUdFamiliarDialogFragment"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "KO" -> {
                        // A KO from the presentation check is reported through the shared handler,
                        // tagged with this class name.
                        manageStandardKoResponse(response = responseModel,className = AppViewModel::class.java.name)
                    }
                    else -> {
                        // Any status other than "OK" or "KO" ends here.
                        manageUnknownResponse(
                            response = responseModel,
                            className = AppViewModel::class.java.name
                        )
                    }
                }
            } catch (e: Exception) {
                // Event 3 is also sent here, so the event 2 sent before a failing call always gets
                // its matching 3, whichever step threw.
                sendSingleEvent(EmaExtraData(3))
                // The first matching branch wins. A null response or a missing respuesta hit by a
                // !! above, and a context that is not a FragmentActivity, all land in the else
                // branch as event 25604.
                when (e) {
                    is TlsFatalAlert ->
                        sendSingleEvent(EmaExtraData(25605))
                    is NoInternetException ->
                        sendSingleEvent(EmaExtraData(25602))
                    is TimeoutException ->
                        sendSingleEvent(EmaExtraData(25601))
                    is HostException ->
                        sendSingleEvent(EmaExtraData(25603))
                    else ->
                        sendSingleEvent(EmaExtraData(25604))
                }
            }
        })
    }

    /**
     * This field is assigned only inside the dialog branches. Reading it before any of those
     * branches has run throws UninitializedPropertyAccessException.
     */
    lateinit var declaracionPteUdFamiliarDialogFragment: DeclaracionPteUdFamiliarDialogFragment

    companion object {
        /**
         * Lives in the companion object, so one value is shared by every AppViewModel instance and
         * subclass rather than kept per screen. Each call to manageActionPresentaV4V5 clears it to
         * null before any network work starts.
         */
        private var accionSESglobal: String? = null
    }
}
