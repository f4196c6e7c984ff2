/*
 * Checks on the server whether the declarant's address is ratified, and turns the answer into one
 * outcome: a confirm-presentation dialog, navigation to a web page, or handling by error code.
 * Progress and errors go to the screen only as single events on the shared view model. The class
 * keeps no mutable state of its own. It reads the constructor values and the view model's use
 * cases, and `run` must be called from a coroutine because it suspends. On success, control passes
 * to MostrarDialogoOmodalCallback or the web screen. Some error codes start a retry through
 * MostrarDialogoOmodalOpenElementTypeB or MostrarDialogoOmodalOpenElementTypeBSecond after the
 * user dismisses a dialog.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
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
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.WebState
import es.selbezo.dgc.mobile.ui.dialog.confirmarpresentacion.ConfirmarPresentacionDialogData
import es.selbezo.dgc.mobile.ui.dialog.confirmarpresentacion.ConfirmarPresentacionDialogFragment
import es.babel.easymvvm.core.state.EmaExtraData
import org.bouncycastle.tls.TlsFatalAlert

/**
 * Runs the address-ratification check before a presentation. It then shows the confirm dialog,
 * opens the returned URL, or handles the error codes. The constructor values are passed on
 * unchanged to the callbacks and retries.
 */
internal class MostrarDialogoOmodalV4V5Coroutine(
    private val activeUser: UserModel?,
    private val viewModel: AppViewModel<*, *>,
    private val ejercicio: String,
    private val idElemento: String,
    private val nifConyugeOHijo: String,
    private val cookiesWww6Conyuge: String,
    private val idsAdicionales: String,
    private val context: Context,
    private val declaracion: DeclaracionModel,
    private val idioma: String,
    private val cualTitular: Int,
    private val declaraciones: List<DeclaracionModel>,
    private val timeSES: String,
    private val tipoOrigen: String,
    private val habilitadoClave: String?,
    private val habilitadoCertificado: String?,
    private val habilitadoRef: String?,
    private val payType: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String
) {

    /**
     * Every exception from the check and the UI steps is caught and mapped to an event, so none
     * propagates to the caller.
     */
    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    suspend fun run() {
        // The try also covers the cookie reads, which run before the progress event. A failing
        // cookie read therefore still sends EVENT_HIDE_PROGRESS from the catch, although
        // EVENT_SHOW_PROGRESS was never sent.
        try {
            // Cookies are read only for a logged-in user. Without one, empty strings reach the
            // WebState.
            val cookiesWww6 = if (activeUser != null) {
                // These www6 cookies are used only in the WebState on the not-ratified path. The
                // ratification request itself sends cookiesWww6Conyuge instead.
                viewModel.readCookiesWww6UseCase.execute(Unit)
            } else ""

            // The www9 cookies are read before the request on every run, although only the
            // web-navigation branch uses them.
            val cookiesWww9 = if (activeUser != null) {
                viewModel.readCookiesWww9UseCase.execute(Unit)
            } else ""

            // Event 2 is sent before the request, and event 3 follows it on both success and
            // failure.
            viewModel.sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

            // The arguments are positional, so their order must match the
            // RequestCheckRatificacionDomicilio constructor. nifConyugeOHijo fills two slots, and
            // a literal "S", an empty string and `true` fill three others. The call suspends until
            // the server answers or throws.
            val respuestaDomicilio = viewModel.checkRatificacionDomicilioUseCase.execute(
                RequestCheckRatificacionDomicilio(
                    "S",
                    ejercicio,
                    idElemento,
                    activeUser,
                    nifConyugeOHijo,
                    cookiesWww6Conyuge,
                    "",
                    nifConyugeOHijo,
                    idsAdicionales,
                    true
                )
            )

            // Hiding progress here, before any branch, means the indicator is already gone when a
            // dialog opens or navigation starts.
            viewModel.sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

            // A null response leaves the screen with only events 2 and 3. No dialog, navigation or
            // error event follows.
            if (respuestaDomicilio != null) {
                // The status comparison is exact and case-sensitive. For example, "ok" or "OK " is
                // neither "OK" nor "KO", so it goes to manageUnknownResponse.
                if (respuestaDomicilio.status == "OK") {
                    // The message event does not end the flow: the ratification branch below still
                    // runs after it.
                    if (respuestaDomicilio.visible == "S") {
                        // The crashlytics flag only chooses the event id, 12 or 86. Both carry the
                        // same message.
                        if (respuestaDomicilio.crashlytics == "S") {
                            viewModel.sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, respuestaDomicilio.mensaje))
                        } else {
                            // Any crashlytics value other than exactly "S", such as "N" or "s",
                            // takes this branch.
                            viewModel.sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, respuestaDomicilio.mensaje))
                        }
                    }

                    // Both `!!` throw NullPointerException when `respuesta` or
                    // `domicilioRatificado` is null. The catch below turns that into event 26404,
                    // so the user sees no dialog and no web page.
                    if (respuestaDomicilio.respuesta!!.domicilioRatificado!!) {
                        // The context must be a FragmentActivity. Any other context throws
                        // ClassCastException, which is reported as event 26404.
                        val fragmentManager = (context as FragmentActivity).supportFragmentManager
                        // A new fragment replaces the one held by the view model, so any earlier
                        // instance is no longer referenced from there.
                        viewModel.confirmarPresentacionDialogFragment = ConfirmarPresentacionDialogFragment()
                        // Only exercise "2023" gets style PRESENTA_V5. Every other value,
                        // including later years, gets PRESENTA_V4.
                        viewModel.confirmarPresentacionDialogFragment.setData(
                            ConfirmarPresentacionDialogData(
                                declaracion = declaracion,
                                activeUser = activeUser,
                                ejercicio = ejercicio,
                                idiomaApp = idioma,
                                cualTitular = cualTitular,
                                nifConyuge = nifConyugeOHijo,
                                accion = if (ejercicio == "2023") {
                                    "PRESENTA_V5"
                                } else {
                                    "PRESENTA_V4"
                                }

                            )
                        )

                        // The callback receives the same session, encryption and holder values
                        // used for this check.
                        viewModel.confirmarPresentacionDialogFragment.setCallback(
                            MostrarDialogoOmodalCallback(
                                ejercicio,
                                viewModel,
                                idioma,
                                declaraciones,
                                timeSES,
                                idsAdicionales,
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
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        )

                        // `show` commits a fragment transaction through the activity's
                        // FragmentManager under this tag. If the activity has already saved its
                        // state, the commit throws, and the catch below reports it. `run` returns
                        // right after `show`, and the user's choice is handled only by the
                        // callback set above.
                        viewModel.confirmarPresentacionDialogFragment.show(
                            fragmentManager,
                            "ConfirmarPresentacionDialogFragment"
                        )
                    } else {
                        // If the address is not ratified and there is no URL, nothing is shown or
                        // navigated.
                        if (!respuestaDomicilio.respuesta!!.url.isNullOrEmpty()) {
                            // Preferences are read before the web-action preferences are saved. A
                            // null `listaBlanca` or `listaNegra` throws when the WebState is
                            // built, which ends in the catch.
                            val prefs = viewModel.getPreferencesUseCase.execute(Unit)

                            // The web-action preferences are saved before navigating away.
                            viewModel.savePreferencesUseCase.execute(unchangedPreferences())

                            // The cookie reads come after the preferences are saved. If one of
                            // them throws, the preferences stay saved but no navigation happens.
                            val cookiesSgat = viewModel.readCookiesSgatIdUsrSedeUseCase.execute(Unit)

                            // The value read from the app-mobile cookies is passed on as
                            // cookiesAppMovil unchanged.
                            val nifUser = viewModel.readCookiesAppMovilUseCase.execute(Unit)

                            // Navigation is the last step, so it happens only when every read
                            // before it succeeded. The URL is read again with `!!` and cast to
                            // String. The isNullOrEmpty check above ensures it is non-null and
                            // non-empty. cookiesWww12 is always empty on this path.
                            viewModel.navigate(
                                HomeNavigator.Navigation.GlobalToWeb(
                                    WebState(
                                        idiomaApp = idioma,
                                        url = respuestaDomicilio.respuesta!!.url as String,
                                        activeUser = activeUser,
                                        cookiesWww6 = cookiesWww6,
                                        cookiesWww9 = cookiesWww9,
                                        cookiesWww12 = "",
                                        idsAdicionales = idsAdicionales,
                                        cookiesSgatIdUsrSede = cookiesSgat,
                                        whiteList = prefs.preferencesSystemModel.listaBlanca!!,
                                        blackList = prefs.preferencesSystemModel.listaNegra!!,
                                        cookiesAppMovil = nifUser
                                    )
                                )
                            )
                        }
                    }
                } else if (respuestaDomicilio.status == "KO") {
                    // Error codes are compared as exact strings. A code outside the listed values,
                    // for example "3501" or "3500 " with a trailing space, goes to
                    // manageStandardKoResponse.
                    when (respuestaDomicilio.codigo_error) {
                        "3500" -> {
                            // For 3500 the error is logged with its code and message. The
                            // crashlytics flag decides whether the log is reported, and event 76
                            // then carries the message.
                            LogManager().log(
                                AppViewModel::class.java.name,
                                "${respuestaDomicilio.codigo_error}: ${respuestaDomicilio.mensaje}",
                                respuestaDomicilio.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )

                            // The log call runs before this event, so the error is recorded even
                            // if the restart event ends the screen. A new LogManager is created
                            // for each call.
                            viewModel.sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, respuestaDomicilio.mensaje))
                        }
                        "20000", "20002", "20003" -> {
                            // This dialog cannot be dismissed without accepting. The error code is
                            // substituted for "{0}" in the localized text.
                            DialogManager().getBasicDialogNotCancelable(
                                viewModel.idiomaUtils.getAviso(idioma),
                                viewModel.idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                                    .replace("{0}", respuestaDomicilio.codigo_error),
                                viewModel.idiomaUtils.getAceptar(idioma),
                                { di, _ ->
                                    di.dismiss()

                                    // The retry starts only after the dialog has been dismissed,
                                    // and it runs through the view model's use-case executor.
                                    viewModel.executeUseCase {
                                        // The retry runs later, inside the view model's
                                        // executeUseCase. Exceptions thrown there are not handled
                                        // by this method's catch. A null activeUser is replaced by
                                        // a default UserModel, so the retry always receives a
                                        // non-null user.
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
                                null,
                                null,
                                null,
                                null,
                                context
                            ).show()
                        }
                        "26418", "26419", "26420" -> {
                            // The three codes share one message. The `else` branch cannot be
                            // reached, because the outer branch only admits these three codes.
                            val message = when (respuestaDomicilio.codigo_error) {
                                "26418" -> {
                                    // All three codes call the same getter with the same language,
                                    // so they show identical text. To give one code different
                                    // text, only its branch needs to change.
                                    viewModel.idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(
                                        idioma
                                    )
                                }
                                "26419" -> {
                                    viewModel.idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(
                                        idioma
                                    )
                                }
                                "26420" -> {
                                    viewModel.idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(
                                        idioma
                                    )
                                }
                                else -> String()
                            }

                            // The reference is cleared before the dialog is built. The dialog can
                            // be cancelled, so the clearing must not depend on the user tapping
                            // accept.
                            viewModel.savePreferencesUseCase.execute(Paso6V4V5ResetActiveUser)

                            // Unlike the dialog for codes 20000, 20002 and 20003, this one can be
                            // cancelled. If the user cancels instead of accepting, the TypeBSecond
                            // retry never starts. The user then stays on the current screen, with
                            // Paso6V4V5ResetActiveUser already saved.
                            DialogManager().getBasicDialog(
                                viewModel.idiomaUtils.getAviso(idioma),
                                message,
                                viewModel.idiomaUtils.getAceptar(idioma),
                                { di, _ ->
                                    di.dismiss()

                                    // Dismissing comes first, and the retry is then queued on the
                                    // view model's executor. Any failure in it is outside this
                                    // method's try.
                                    viewModel.executeUseCase {
                                        // It receives the same argument list as the TypeB retry
                                        // for codes 20000, 20002 and 20003; only the class that
                                        // runs differs.
                                        MostrarDialogoOmodalOpenElementTypeBSecond(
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
                                null,
                                null,
                                null,
                                null,
                                context
                            ).show()
                        }
                        else -> viewModel.manageStandardKoResponse(
                            respuestaDomicilio,
                            AppViewModel::class.java.name
                        )
                    }
                } else {
                    // Any status other than "OK" or "KO" ends here.
                    viewModel.manageUnknownResponse(
                        respuestaDomicilio,
                        AppViewModel::class.java.name
                    )
                }
            }
        } catch (e: Exception) {
            // Event 3 is sent again here so that a failure before the response arrives still
            // follows event 2 with 3. A failure after the response means 3 is sent twice.
            viewModel.sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

            // Exceptions are matched by type. Anything not listed, including failures thrown
            // inside this method, falls to 26404.
            when (e) {
                is NoInternetException -> {
                    // Each exception type maps to one literal event id. The exception itself and
                    // its message are not passed to the screen, so the event id is all it learns.
                    viewModel.sendSingleEvent(EmaExtraData(26402))
                }
                is TimeoutException -> {
                    // This TimeoutException is the domain type imported from
                    // es.selbezo.dgc.domain.exception, not java.util.concurrent's, so only that
                    // type reaches this branch.
                    viewModel.sendSingleEvent(EmaExtraData(26401))
                }
                is HostException -> {
                    // HostException is the domain exception type imported above. Its subclasses,
                    // if any, also match here because `when` uses `is` checks.
                    viewModel.sendSingleEvent(EmaExtraData(26403))
                }
                is TlsFatalAlert -> {
                    // TlsFatalAlert comes from the Bouncy Castle TLS stack. A fatal TLS alert is
                    // therefore reported with its own event, separate from the other network
                    // failures.
                    viewModel.sendSingleEvent(EmaExtraData(26405))
                }
                else -> {
                    // This branch also receives NullPointerException from the `!!` checks,
                    // ClassCastException from the context cast, and the IllegalStateException that
                    // `show` can throw after the activity has saved its state. Cancelling the
                    // calling coroutine arrives here as CancellationException too. It is reported
                    // with this event instead of leaving the method.
                    viewModel.sendSingleEvent(EmaExtraData(26404))
                }
            }
        }
    }
}
