/*
 * Runs the step that follows an accepted reference for one holder of a declaration, chosen by
 * cualTitular. For holder 0 it asks the server to check the address ratification, then hides the
 * progress bar. Depending on the reply it opens the next dialog, opens a web page, shows a dialog
 * that restarts the element flow, or raises a restart or error event. Holders 2 to 6 skip the
 * server call and open the next dialog directly. Every value comes in through the constructor, and
 * continuar is the only entry point, a suspend function that must run inside a coroutine.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.content.DialogInterface

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilio
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.WebState
import es.babel.easymvvm.core.state.EmaExtraData

import org.bouncycastle.tls.TlsFatalAlert

/**
 * Holds the state that continuar passes on to the view model's dialogs and navigation. The only
 * thing it changes is declaracion.puedePresentar, and it changes it on an object it received, so
 * the caller's copy is altered as well.
 */
internal class Paso11ContinuarTrasReferenciaCorrectaV4(
    private val cualTitular: Int,
    private val activeUser: UserModel?,
    private val viewModel: AppViewModel<*, *>,
    private val ejercicio: String,
    private val idElemento: String,
    private val nifConyugeOHijo: String,
    private val cookiesWww6Conyuge: String,
    private val idsAdicionales: String,
    private val declaracion: DeclaracionModel,
    private val idioma: String,
    private val context: Context,
    private val timeSES: String,
    private val declaraciones: List<DeclaracionModel>,
    private val tipoOrigen: String,
    private val habilitadoClave: String,
    private val habilitadoCertificado: String,
    private val habilitadoRef: String,
    private val payType: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String
) {
    /**
     * Branches on cualTitular: 0 runs the server check, 2 to 6 go straight to the next dialog, and
     * 1 or any other value does nothing. Exceptions thrown up to the point where a dialog is shown
     * are turned into events by the catch block. Code run later by dialog buttons is outside this
     * try.
     */
    suspend fun continuar() {
        try {
            when (cualTitular) {
                0 -> {
                    // Both cookie values are read only when a user is active, and are empty
                    // strings otherwise. They are used only if the reply leads to the web page.
                    var cookiesWww6 = if (activeUser != null) viewModel.readCookiesWww6UseCase.execute(Unit) else ""
                    var cookiesWww9 = if (activeUser != null) viewModel.readCookiesWww9UseCase.execute(Unit) else ""

                    // Every request built here sends the fixed value "S" for this flag.
                    val bonificacionHabilitada = "S"
                    // nifConyugeOHijo is passed in two positions, together with an empty string
                    // and a final true. The position of each argument must match the constructor
                    // of RequestCheckRatificacionDomicilio.
                    val objeto = RequestCheckRatificacionDomicilio(
                        bonificacionHabilitada, ejercicio, idElemento, activeUser, nifConyugeOHijo,
                        cookiesWww6Conyuge, "", nifConyugeOHijo, idsAdicionales, true
                    )
                    // This suspending call can throw the network exceptions handled below. The
                    // progress event on the next line is then sent only from the catch block.
                    val respuesta = viewModel.checkRatificacionDomicilioUseCase.execute(objeto)

                    // CERRAR PROGRESS BAR
                    viewModel.sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                    // A null reply ends the method quietly, with the progress bar already hidden
                    // and no other event sent.
                    if (respuesta != null) {
                        if (respuesta.status == "OK") {
                            // The server message is shown only when visible is "S". The
                            // crashlytics flag then picks the event: visible "S" with crashlytics
                            // "S" sends an error event, and visible "S" with any other value sends
                            // a notice event, both carrying mensaje.
                            if (respuesta.visible == "S") {
                                if (respuesta.crashlytics == "S") {
                                    viewModel.sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR,
                                        respuesta.mensaje
                                    ))
                                } else {
                                    viewModel.sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO,
                                        respuesta.mensaje
                                    ))
                                }
                            }
                            // This runs whether or not a message event was sent. If respuesta or
                            // domicilioRatificado is null, the !! throws, the generic catch branch
                            // sends 26404, and the progress bar is hidden a second time.
                            if (respuesta.respuesta!!.domicilioRatificado!!) {
                                // Set before the dialog call so that the dialog receives a
                                // declaration already marked as presentable.
                                declaracion.puedePresentar = true
                                viewModel.mostrarDialogoOmodal_10_4_1V4(
                                    idioma,
                                    cualTitular,
                                    nifConyugeOHijo,
                                    true,
                                    context,
                                    idsAdicionales,
                                    ejercicio,
                                    timeSES,
                                    activeUser,
                                    declaraciones,
                                    idElemento,
                                    tipoOrigen,
                                    cookiesWww6Conyuge,
                                    declaracion,
                                    habilitadoClave,
                                    habilitadoCertificado,
                                    habilitadoRef,
                                    payType,
                                    iv,
                                    passphrase,
                                    salt,
                                    sessionId
                                )
                            } else {
                                // If the address is not ratified and the URL is null or empty,
                                // nothing else happens and the user only sees any message sent
                                // above.
                                if(!respuesta.respuesta!!.url.isNullOrEmpty()) {
                                    // Preferences are read before the save on the next line, and
                                    // the white and black lists for the web page come from this
                                    // read.
                                    val preferences = viewModel.getPreferencesUseCase.execute(Unit)
                                    viewModel.savePreferencesUseCase.execute(Paso11ContinuarTrasReferenciaCorrectaV4Lambda)
                                    var cookiesSgatIdUsrSede = viewModel.readCookiesSgatIdUsrSedeUseCase.execute(Unit)
                                    val cookiesAppMovil = viewModel.readCookiesAppMovilUseCase.execute(Unit)
                                    // If listaBlanca or listaNegra is null, the !! throws and
                                    // 26404 is sent. cookiesWww12 is always empty from this path.
                                    val webState = WebState(url = respuesta.respuesta!!.url as String,
                                        idiomaApp = idioma,
                                        cookiesWww6 = cookiesWww6,
                                        cookiesWww9 = cookiesWww9,
                                        cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                                        cookiesAppMovil = cookiesAppMovil,
                                        idsAdicionales = idsAdicionales,
                                        cookiesWww12 = "",
                                        activeUser = activeUser,
                                        whiteList = preferences.preferencesSystemModel.listaBlanca!!,
                                        blackList = preferences.preferencesSystemModel.listaNegra!!
                                    )
                                    viewModel.navigate(HomeNavigator.Navigation.GlobalToWeb(webState))
                                }
                            }
                        } else if (respuesta.status == "KO") {
                            // Only these listed KO codes get special handling. Any other code goes
                            // to the standard KO handler.
                            when (respuesta.codigo_error) {
                                "20000", "20002", "20003" -> {
                                    // A dialog that cannot be cancelled; its message template has
                                    // {0} replaced by the error code, so a template ending in
                                    // "{0}" with code 20002 ends in "20002". Accepting closes it
                                    // and starts MostrarDialogoOmodalOpenElementTypeB through
                                    // executeUseCase. A null activeUser is replaced with a new
                                    // UserModel().
                                    val dialogManager = DialogManager()
                                    val mensaje = viewModel.idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                                    val mensajeConSubstituto = mensaje.replace("{0}", respuesta.codigo_error)
                                    val dialog = dialogManager.getBasicDialogNotCancelable(
                                        viewModel.idiomaUtils.getAviso(idioma),
                                        mensajeConSubstituto,
                                        viewModel.idiomaUtils.getAceptar(idioma),
                                        { dialogInterface, _ ->
                                            dialogInterface.dismiss()
                                            viewModel.executeUseCase {
                                                MostrarDialogoOmodalOpenElementTypeB(
                                                    viewModel,
                                                    ejercicio,
                                                    idioma,
                                                    habilitadoRef,
                                                    idElemento,
                                                    habilitadoClave,
                                                    habilitadoCertificado,
                                                    tipoOrigen,
                                                    context,
                                                    activeUser ?: UserModel(),
                                                    cookiesWww6Conyuge,
                                                    iv,
                                                    passphrase,
                                                    salt,
                                                    sessionId,
                                                    idsAdicionales
                                                ).invokeSuspend()
                                            }
                                        },
                                        null, null, null, null,
                                        context
                                    )
                                    dialog.show()
                                }
                                "26418", "26419", "26420" -> {
                                    // Preferences are saved before the dialog appears, so the save
                                    // happens even if the user never presses the button.
                                    val mensaje = viewModel.idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                    viewModel.savePreferencesUseCase.execute(Paso11ContinuarTrasReferenciaCorrectaV4Lambda)

                                    val dialogManager = DialogManager()
                                    val dialogInterface = DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                                        dialog.dismiss()
                                        // Accepting starts the Second variant of the open element
                                        // flow, with the same arguments and the same null user
                                        // fallback as the 20000 group.
                                        viewModel.executeUseCase { MostrarDialogoOmodalOpenElementTypeBSecond(viewModel, ejercicio, idioma, habilitadoRef,
                                        idElemento, habilitadoClave, habilitadoCertificado, tipoOrigen, context, activeUser ?: UserModel(), cookiesWww6Conyuge, iv, passphrase, salt, sessionId, idsAdicionales).invokeSuspend() }
                                    }
                                    // Uses getBasicDialog, not the not-cancelable variant used for
                                    // the 20000 group.
                                    val dialogAceptar = dialogManager.getBasicDialog(
                                        viewModel.idiomaUtils.getAviso(idioma),
                                        mensaje,
                                        viewModel.idiomaUtils.getAceptar(idioma), // Aceptar
                                        dialogInterface, null, null, null, null,
                                        context
                                    )
                                    dialogAceptar.show()
                                }
                                "3500" -> {
                                    // Logs the code and message at ERROR level under the
                                    // AppViewModel class name. The third argument is true only
                                    // when crashlytics is "S". The restart event is sent after the
                                    // log.
                                    val logManager = LogManager()
                                    val tag = AppViewModel::class.java.name
                                    val logMessage = "${respuesta.codigo_error}: ${respuesta.mensaje}"
                                    logManager.log(tag, logMessage, respuesta.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                    viewModel.sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, respuesta.mensaje))
                                }
                                else -> {
                                    // Covers every KO code not listed above, with the AppViewModel
                                    // class name as tag.
                                    viewModel.manageStandardKoResponse(respuesta, AppViewModel::class.java.name)
                                }
                            }
                        } else {
                            // Used when the status is neither "OK" nor "KO", for example an empty
                            // status.
                            viewModel.manageUnknownResponse(respuesta, AppViewModel::class.java.name)
                        }
                    }
                }
                // No server call is made here and no hide progress event is sent on success.
                // declaracion.puedePresentar is left as it was, while true is still passed as the
                // fourth argument.
                2, 3, 4, 5, 6 -> {
                    viewModel.mostrarDialogoOmodal_10_4_1V4(
                        idioma, cualTitular, nifConyugeOHijo, true, context, idsAdicionales, ejercicio, timeSES, activeUser,
                        declaraciones, idElemento, tipoOrigen, cookiesWww6Conyuge, declaracion, habilitadoClave, habilitadoCertificado,
                        habilitadoRef, payType, iv, passphrase, salt, sessionId
                    )
                }
                else -> {}
            }
        } catch (e: Exception) {
            // The progress bar is hidden first, so it closes whatever the error was.
            viewModel.sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            // Each exception type maps to a numeric event: no internet sends 26402, timeout 26401,
            // host 26403 and TLS fatal alert 26405. Any other Exception, including a
            // NullPointerException from the !! checks above, sends 26404.
            when (e) {
                is NoInternetException -> viewModel.sendSingleEvent(EmaExtraData(
                        26402
                    ))

                is TimeoutException -> viewModel.sendSingleEvent(EmaExtraData(
                        26401
                    ))

                is HostException -> viewModel.sendSingleEvent(EmaExtraData(
                        26403
                    ))

                is TlsFatalAlert -> viewModel.sendSingleEvent(EmaExtraData(
                        26405
                    ))

                else -> viewModel.sendSingleEvent(EmaExtraData(
                        26404
                    ))
            }
        }
    }
}
