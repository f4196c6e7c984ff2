package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestBorradoresRentaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ResumenDeclaracionesState
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.DeclaracionPteUdFamiliarDialogData
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.DeclaracionPteUdFamiliarDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.IDeclaracionPteUdFamiliarDialogCallback
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.bouncycastle.tls.TlsFatalAlert

/**
 * Base for screens that run the borradores request and its follow-up steps; the preference use
 * cases stay public so subclasses can reuse them.
 */
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    val getPreferencesUseCase: GetPreferencesUseCase,
    private val borradoresRentaUseCase: BorradoresRentaUseCase,
    val savePreferencesUseCase: SavePreferencesUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * Reassigned with a fresh instance each time a pending-declaration dialog is built, so it only
     * refers to the most recent one.
     */
    lateinit var declaracionPteUdFamiliarDialogFragment: DeclaracionPteUdFamiliarDialogFragment

    /**
     * Must be assigned before paso9 reaches a dialog branch; otherwise the access throws and the
     * catch below reports it as the generic error event.
     */
    lateinit var idiomaUtils : IdiomaUtils

    // Requests the borradores de renta and routes the answer to dialogs,
    // preferences or the resumen screen.
    fun paso9(idioma:String,
               ejercicio:String,
               forzarIndividual: Boolean?,
               nifConyuge: String?,
               accionSES: String?,
               cookiesIdsAdicionales: String,
               activeUser: UserModel?,
               idElemento: String,
               tipoOrigen: String,
               cookiesWww6Conyuge: String,
               context: Context,
               habilitadoClave: String?,
               habilitadoCertificado: String?,
               habilitadoRef: String?,
               iv: String,
               passphrase: String,
               salt: String,
               sessionId: String  ) {
        // The try/catch covers only the request and the synchronous branch work; dialog callbacks
        // run later, outside it.
        executeUseCase {
            var dialogMessage = ""
            try {
                // Event 3 is sent after the request returns and again in the catch, so a failed
                // request still gets the closing event.
                sendSingleEvent(EmaExtraData(2))
                val request = RequestBorradoresRentaModel(
                    ejercicio,
                    forzarIndividual,
                    accionSES,
                    nifConyuge,
                    cookiesIdsAdicionales ,
                    activeUser
                )
                // Cast to a nullable type; a null result fails at the next line's !! and ends in
                // the generic 25804 event.
                val result = borradoresRentaUseCase.execute(request) as ResponseServiceModel?
                sendSingleEvent(EmaExtraData(3))

                // Branch order matters: the KO codes are checked first, then an OK already
                // presented; every other result, including KO with an unlisted code, falls through
                // to the resumen screen.
                if (result!!.status == "KO" && result.codigo_error == "-93") {
                    // ---- PASO 3 ----
                    paso3(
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
                        sessionId)
                } else if (result.status == "KO" && result.codigo_error == "-102") {
                    // ---- PASO 6 ----
                    val resultGetPreferences = getPreferencesUseCase.execute(Unit) as PreferencesModel
                    // These locals shadow the nifConyuge parameter, so within this branch the
                    // spouse data comes from preferences only.
                    var nifConyuge: String? = ""
                    var idadicionales: String? = ""
                    // Here the choice between paso6 and paso3 rests on the identified flag alone,
                    // unlike the -51 branch, which tests the NIF.
                    if (resultGetPreferences.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                        nifConyuge = resultGetPreferences.preferencesActiveUserModel.nifConyuge
                        idadicionales = resultGetPreferences.preferencesActiveUserModel.idadicionales
                        paso6(
                            idioma,
                            activeUser,
                            nifConyuge,
                            ejercicio,
                            cookiesWww6Conyuge,
                            "",
                            idadicionales,
                            idElemento,
                            tipoOrigen,
                            context,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            iv,
                            passphrase,
                            salt,
                            sessionId)

                    } else {
                        // ---- PASO 3 ----
                        paso3(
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
                            sessionId)
                    }
                } else if (result.status == "KO" && (result.codigo_error == "25818" || result.codigo_error == "25819" || result.codigo_error == "25820")) {
                    // All three codes give the same expired-reference message.
                    when (result.codigo_error) {
                        "25818" -> dialogMessage = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                        "25819" -> dialogMessage = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                        "25820" -> dialogMessage = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                    }
                    // The spouse's session has expired, so its identification is forgotten
                    savePreferencesUseCase.execute { it.preferencesActiveUserModel.seHaIdentificadoConyuge = false }
                    // Preferences are already cleared before the dialog shows, so dismissing it
                    // without accepting still leaves the spouse unidentified.
                    val dialog = DialogManager().getBasicDialog(
                            idiomaUtils.getAviso(idioma),
                            dialogMessage,
                            idiomaUtils.getAceptar(idioma),
                            { dialog, which ->
                                dialog.dismiss()

                                // The click arrives after the outer block has finished, so paso3
                                // needs its own executeUseCase; unlike the -93 path it receives
                                // cookiesIdsAdicionales.
                                executeUseCase {
                                    paso3(
                                        idioma,
                                        tipoOrigen,
                                        context,
                                        ejercicio,
                                        activeUser,
                                        cookiesWww6Conyuge,
                                        cookiesIdsAdicionales,
                                        idElemento,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId)
                                }

                            },
                            null,
                            null,
                            null,
                            null,
                            context
                        )
                    // Nothing else runs after show; paso3 starts only from the click.
                    dialog.show()
                } else if (result.status == "KO" && (result.codigo_error == "20000" || result.codigo_error == "20002" || result.codigo_error == "20003")) {
                    // The code is put into the {0} placeholder, e.g. "20002" for that result.
                    val formattedMessage = idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                        .replace("{0}", result.codigo_error)
                    // This variant is built as not cancelable, so leaving it should go through
                    // Aceptar and paso3.
                    val dialog = DialogManager().getBasicDialogNotCancelable(
                            idiomaUtils.getAviso(idioma),
                            formattedMessage,
                            idiomaUtils.getAceptar(idioma),
                            { dialog, which -> dialog.dismiss()
                                executeUseCase {
                                    paso3(
                                        idioma,
                                        tipoOrigen,
                                        context,
                                        ejercicio,
                                        activeUser,
                                        cookiesWww6Conyuge,
                                        cookiesIdsAdicionales,
                                        idElemento,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId)
                                }
                            },
                            null,
                            null,
                            null,
                            null,
                            context
                        )
                    dialog.show()
                } else if (result.status == "KO" && result.codigo_error == "-51") {
                    // Spouse data is read only to choose the step that runs after the dialog is
                    // accepted.
                    val resultGetPreferences =
                        getPreferencesUseCase.execute(Unit) as PreferencesModel

                    // Both stay "" when the spouse is not identified, which sends onAceptar to
                    // paso3.
                    var idadicionales: String? = ""
                    var nifConyuge: String? = ""

                    if(resultGetPreferences.preferencesActiveUserModel.seHaIdentificadoConyuge){
                        idadicionales =  resultGetPreferences.preferencesActiveUserModel.idadicionales
                        nifConyuge =  resultGetPreferences.preferencesActiveUserModel.nifConyuge
                    }
                    // The context must be a FragmentActivity; any other context throws here and is
                    // reported as the generic error event.
                    val fragmentManager = (context as FragmentActivity).supportFragmentManager

                    declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()
                    // A null activeUser throws here, in the catch, before any dialog is built.
                    val declaracionPteUdFamiliarDialogData = DeclaracionPteUdFamiliarDialogData(
                        activeUser!!.nif,
                        activeUser.nombre,
                        activeUser.apellido,
                        idioma,
                        idadicionales,
                        activeUser,
                        nifConyuge,
                        ejercicio,
                        "KO",
                        "-51",
                        false,
                        true
                    )

                    // Data and callback are set before show so the dialog has them when it
                    // appears.
                    declaracionPteUdFamiliarDialogFragment.setData(declaracionPteUdFamiliarDialogData)

                    declaracionPteUdFamiliarDialogFragment.setCallback(
                        object : IDeclaracionPteUdFamiliarDialogCallback {
                            // Called from the dialog outside executeUseCase and outside the try,
                            // so paso3 and paso6 run directly here.
                            override fun onAceptar() {
                                // Null and empty NIF are treated alike and lead to paso3.
                                if (nifConyuge.isNullOrEmpty()) {
                                    paso3(
                                        idioma,
                                        tipoOrigen,
                                        context,
                                        ejercicio,
                                        activeUser,
                                        cookiesWww6Conyuge,
                                        cookiesIdsAdicionales,
                                        idElemento,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId)
                                } else {
                                    // Here nifConyuge is known to be non-empty, and "" is passed
                                    // for the extra cookies.
                                    paso6(
                                        idioma,
                                        activeUser,
                                        nifConyuge,
                                        ejercicio,
                                        cookiesWww6Conyuge,
                                        "",
                                        idadicionales,
                                        idElemento,
                                        tipoOrigen,
                                        context,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId)
                                }
                            }
                        }
                    )
                    // The tag string is the same one used in the already-presented branch.
                    declaracionPteUdFamiliarDialogFragment.show(
                        fragmentManager,
                        "DeclaracionPteUdFamiliarDialogFragment"
                    )

                } else if (result.status == "OK" && result.respuesta!!.yaPresentada == true) {
                    // Reached only for OK with yaPresentada true; the !! before it throws when
                    // respuesta is null, so an OK without respuesta ends in the generic error
                    // instead of the resumen.
                    val fragmentManager = (context as FragmentActivity).supportFragmentManager

                    // Same dialog as the -51 branch, but built with empty spouse data and a null
                    // error code; Aceptar always leads to paso3.
                    declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()
                    val declaracionPteUdFamiliarDialogData = DeclaracionPteUdFamiliarDialogData(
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
                        true
                    )

                    declaracionPteUdFamiliarDialogFragment.setData(declaracionPteUdFamiliarDialogData)

                    declaracionPteUdFamiliarDialogFragment.setCallback(
                        object : IDeclaracionPteUdFamiliarDialogCallback {
                            override fun onAceptar() {
                                paso3(
                                    idioma,
                                    tipoOrigen,
                                    context,
                                    ejercicio,
                                    activeUser,
                                    cookiesWww6Conyuge,
                                    cookiesIdsAdicionales,
                                    idElemento,
                                    habilitadoClave,
                                    habilitadoCertificado,
                                    habilitadoRef,
                                    iv,
                                    passphrase,
                                    salt,
                                    sessionId)
                            }
                        }
                    )
                    declaracionPteUdFamiliarDialogFragment.show(
                        fragmentManager,
                        "DeclaracionPteUdFamiliarDialogFragment"
                    )
                } else {
                    //GLOBALES DE MAIN VIEWMODEL
                    val payType: String = result.respuesta?.tipoPago ?: ""
                    // The globals are set before navigating; with a null respuesta each setter
                    // gets null, and the pay type gets "".
                    setAvisosBannerglobal(result.respuesta?.avisosBanner)
                    setDeclaracionesglobal(result.respuesta?.declaraciones)
                    setPayTypeGlobal(payType)
                    setHayVariacionPDFglobal(result.respuesta?.hayVariacionPDF)
                    setHaySESglobal(result.respuesta?.haySES)
                    setTimeSESglobal(result.respuesta?.timeSES)

                    // Null habilitado flags become "" here, while the cryptographic values and
                    // session id pass through unchanged.
                    val resumenDeclaracionesState = ResumenDeclaracionesState(
                        null,
                        idElemento,
                        tipoOrigen,
                        null,
                        null,
                        null,
                        idioma,
                        false,
                        activeUser,
                        null,
                        null,
                        null,
                        ejercicio,
                        result.status,
                        result.visible,
                        result.codigo_error,
                        result.mensaje,
                        null,
                        cookiesWww6Conyuge,
                        result.respuesta?.yaPresentada,
                        "",
                        "PRESENTA_V3",
                        "",
                        habilitadoClave ?: "",
                        habilitadoCertificado ?: "",
                        habilitadoRef ?: "",
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )

                    // Status, visibility, code and message are passed as received, so the resumen
                    // also sees KO results that no branch above handled.
                    navigate(HomeNavigator.Navigation.GlobalToResumenDeclaraciones(resumenDeclaracionesState))
                }
            } catch (ex: Exception) {
                // The closing event goes out before the error event.
                sendSingleEvent(EmaExtraData(3))
                // Only these four exception types get their own event; anything else, such as a
                // failed !! or cast, maps to 25804.
                when (ex) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(25802))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(25801))
                    is HostException -> sendSingleEvent(EmaExtraData(25803))
                    is TlsFatalAlert -> sendSingleEvent(EmaExtraData(25805))
                    else -> sendSingleEvent(EmaExtraData(25804))
                }
            }
        }
    }

}
