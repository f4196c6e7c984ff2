package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.content.DialogInterface

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilio
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.WebState
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import javax.inject.Inject

/**
 * Abstract base for screens that run the spouse address-ratification step. Subclasses supply the
 * state type T, and navigation always goes through HomeNavigator.Navigation.
 */
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    internal val readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    internal val checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    internal val savePreferencesUseCase: SavePreferencesUseCase,
    internal val readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    internal val readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {


    companion object {
        /**
         * This lives in the companion object, so one value is shared by every instance. paso6
         * reads it when the response arrives and forwards it to paso9 unchanged, including when it
         * is null.
         */
        var accionSESglobal: String? = null
    }


    /**
     * This is field-injected and lateinit. It must be set before paso6 reaches any KO branch,
     * which is where it is first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var idiomaUtils: IdiomaUtils


    /**
     * Sends the ratification check for the spouse and branches on the reply. If the address is
     * ratified, it continues with paso9. If not, and a URL is given, it opens the web screen. KO
     * codes show dialogs or send events, and exceptions become error-code events. A null reply
     * does nothing beyond events 2 and 3.
     */
    fun paso6(
        idioma: String,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        idAdicionales: String,
        idElemento: String,
        tipoOrigen: String,
        context: Context,
        habilitadoClave: String,
        habilitadoCertificado: String,
        habilitadoRef: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        executeUseCase {
            try {
                // Event 2 is sent before the remote call and event 3 after it. The catch also
                // sends 3, so a failing call still emits the closing event. An exception thrown
                // after this point, such as from the !! below, sends event 3 twice.
                sendSingleEvent(EmaExtraData(2))
                // The request is positional. The fourth field is null, and nifConyuge fills both
                // the fifth and the eighth slots.
                val addressExists: ResponseServiceModel? = checkRatificacionDomicilioUseCase.execute(
                    RequestCheckRatificacionDomicilio(
                        "S",
                        ejercicio,
                        idElemento,
                        null,
                        nifConyuge,
                        cookiesWww6Conyuge,
                        cookiesWww9Conyuge,
                        nifConyuge,
                        idAdicionales,
                        true
                    )
                )
                sendSingleEvent(EmaExtraData(3))

                addressExists?.let {
                    // Status is matched as an exact string. Any value other than "OK" or "KO",
                    // including null, goes to manageUnknownResponse.
                    when (it.status) {
                        "OK" -> {
                            // The server message is sent only when visible is "S", and before the
                            // ratification branch, so it goes out in both outcomes. crashlytics
                            // "S" picks event 12; any other value picks event 86.
                            if (it.visible == "S") {
                                if (it.crashlytics == "S") {
                                    sendSingleEvent(EmaExtraData(12, it.mensaje))
                                } else {
                                    sendSingleEvent(EmaExtraData(86, it.mensaje))
                                }
                            }

                            // If respuesta or domicilioRatificado is null, the !! throws a
                            // NullPointerException. The catch below turns it into event 26404.
                            if (it.respuesta!!.domicilioRatificado!!) {
                                paso9(
                                    idioma,
                                    ejercicio,
                                    null,
                                    nifConyuge,
                                    accionSESglobal,
                                    idAdicionales,
                                    activeUser,
                                    idElemento,
                                    tipoOrigen,
                                    cookiesWww6Conyuge,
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

                                // When the address is not ratified and the URL is null or empty,
                                // the method ends with no navigation and no further event.
                                if (!it.respuesta!!.url.isNullOrEmpty()) {

                                    // Preferences are read here because the web screen needs
                                    // listaBlanca and listaNegra. Both use !!, so a null list ends
                                    // in event 26404.
                                    val recuperarPreferenciasCompleto =
                                        getPreferencesUseCase.execute(Unit)

                                    // The lambda returns its input, so the preferences are written
                                    // back unchanged.
                                    savePreferencesUseCase.execute { preferences -> preferences }

                                    val cookiesSgatIdUsrSedeConyuge =
                                        readCookiesSgatIdUsrSedeUseCase.execute(Unit)
                                    // This local shadows the cookiesWww9Conyuge parameter. The
                                    // WebState gets the value read from the store, not the one
                                    // passed in.
                                    val cookiesWww9Conyuge =
                                        readCookiesWww9UseCase.execute(Unit)
                                    val cookiesAppMovil =
                                        readCookiesAppMovilUseCase.execute(Unit)


                                    // cookiesWww6 and cookiesSesion are passed as empty strings.
                                    // The only cookies handed over are the three values just read.
                                    navigate(
                                        HomeNavigator.Navigation.GlobalToWeb(
                                            WebState(
                                                url = it.respuesta!!.url!!,
                                                user = activeUser,
                                                cookiesWww6 = "",
                                                cookiesSesion = "",
                                                cookiesSgatIdUsrSede = cookiesSgatIdUsrSedeConyuge,
                                                listaBlanca = recuperarPreferenciasCompleto.preferencesSystemModel.listaBlanca!!,
                                                listaNegra = recuperarPreferenciasCompleto.preferencesSystemModel.listaNegra!!,
                                                cookiesWww9 = cookiesWww9Conyuge,
                                                idiomaSeleccionado = idioma,
                                                idAdicionales = idAdicionales,
                                                cookiesAppMovil = cookiesAppMovil
                                            )
                                        )
                                    )
                                }
                            }


                        }
                        "KO" -> {
                            // codigo_error is matched as a string, so "26418" matches but a padded
                            // or numeric form does not.
                            when (it.codigo_error) {

                                // Errores de la sesión del cónyuge
                                "26418" -> {


                                    // Codes 26418, 26419 and 26420 are handled identically. Each
                                    // shows the same expired-reference message, writes the
                                    // preferences back unchanged, and offers a single Accept
                                    // button.
                                    val mensaje: String = idiomaUtils
                                        .getSesionConyugeNumeroDeReferenciaCaducado(idioma)

                                    savePreferencesUseCase.execute { preferences -> preferences }

                                    DialogManager().getBasicDialog(
                                        title = idiomaUtils.getAviso(idioma),
                                        message = mensaje,
                                        positiveButtonText = idiomaUtils.getAceptar(idioma),
                                        positiveButtonEvent = { dialogInterface: DialogInterface, id: Int ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                // The retry runs in a new executeUseCase after the
                                                // dialog closes, not inside the current one.
                                                // habilitadoRef is passed as accionSES and
                                                // preferences is null.
                                                reintentarPaso6(
                                                    idioma = idioma,
                                                    ejercicio = ejercicio,
                                                    accionSES = habilitadoRef,
                                                    idElemento = idElemento,
                                                    habilitadoClave = habilitadoClave,
                                                    habilitadoCertificado = habilitadoCertificado,
                                                    tipoOrigen = tipoOrigen,
                                                    context = context,
                                                    user = activeUser,
                                                    nifConyuge = nifConyuge,
                                                    cookiesSGAT6 = cookiesWww6Conyuge,
                                                    iv = iv,
                                                    passphrase = passphrase,
                                                    salt = salt,
                                                    sessionId = sessionId,
                                                    additionalInfo = idAdicionales,
                                                    preferences = null
                                                )
                                            }
                                        },
                                        negativeButtonEvent = null,
                                        negativeButtonText = null,
                                        neutralButtonText = null,
                                        neutralButtonEvent = null,
                                        activity = context
                                    ).show()
                                }
                                "26419" -> {
                                    val mensaje: String = idiomaUtils
                                        .getSesionConyugeNumeroDeReferenciaCaducado(idioma)

                                    savePreferencesUseCase.execute { preferences -> preferences }

                                    DialogManager().getBasicDialog(
                                        title = idiomaUtils.getAviso(idioma),
                                        message = mensaje,
                                        positiveButtonText = idiomaUtils.getAceptar(idioma),
                                        positiveButtonEvent = { dialogInterface: DialogInterface, id: Int ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                reintentarPaso6(
                                                    idioma = idioma,
                                                    ejercicio = ejercicio,
                                                    accionSES = habilitadoRef,
                                                    idElemento = idElemento,
                                                    habilitadoClave = habilitadoClave,
                                                    habilitadoCertificado = habilitadoCertificado,
                                                    tipoOrigen = tipoOrigen,
                                                    context = context,
                                                    user = activeUser,
                                                    nifConyuge = nifConyuge,
                                                    cookiesSGAT6 = cookiesWww6Conyuge,
                                                    iv = iv,
                                                    passphrase = passphrase,
                                                    salt = salt,
                                                    sessionId = sessionId,
                                                    additionalInfo = idAdicionales,
                                                    preferences = null
                                                )
                                            }
                                        },
                                        negativeButtonEvent = null,
                                        negativeButtonText = null,
                                        neutralButtonText = null,
                                        neutralButtonEvent = null,
                                        activity = context
                                    ).show()
                                }
                                "26420" -> {
                                    val mensaje: String = idiomaUtils
                                        .getSesionConyugeNumeroDeReferenciaCaducado(idioma)

                                    savePreferencesUseCase.execute { preferences -> preferences }

                                    DialogManager().getBasicDialog(
                                        title = idiomaUtils.getAviso(idioma),
                                        message = mensaje,
                                        positiveButtonText = idiomaUtils.getAceptar(idioma),
                                        positiveButtonEvent = { dialogInterface: DialogInterface, id: Int ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                reintentarPaso6(
                                                    idioma = idioma,
                                                    ejercicio = ejercicio,
                                                    accionSES = habilitadoRef,
                                                    idElemento = idElemento,
                                                    habilitadoClave = habilitadoClave,
                                                    habilitadoCertificado = habilitadoCertificado,
                                                    tipoOrigen = tipoOrigen,
                                                    context = context,
                                                    user = activeUser,
                                                    nifConyuge = nifConyuge,
                                                    cookiesSGAT6 = cookiesWww6Conyuge,
                                                    iv = iv,
                                                    passphrase = passphrase,
                                                    salt = salt,
                                                    sessionId = sessionId,
                                                    additionalInfo = idAdicionales,
                                                    preferences = null
                                                )
                                            }
                                        },
                                        negativeButtonEvent = null,
                                        negativeButtonText = null,
                                        neutralButtonText = null,
                                        neutralButtonEvent = null,
                                        activity = context
                                    ).show()
                                }

                                // Errores que obligan a reiniciar la tramitación
                                "20000", "20002", "20003",
                                -> {

                                    // This dialog cannot be cancelled and has no negative button,
                                    // so Accept, which restarts the procedure, is the only way
                                    // out. String.replace swaps every "{0}" for the code; for
                                    // example, "...código {0}" becomes "...código 20002".
                                    DialogManager().getBasicDialogNotCancelable(
                                        title = idiomaUtils.getAviso(idioma),
                                        message = idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(
                                            idioma
                                        ).replace(
                                            "{0}",
                                            it.codigo_error
                                        ),
                                        positiveButtonText = idiomaUtils.getAceptar(idioma),
                                        negativeButtonText = null,
                                        positiveButtonEvent = { dialogInterface: DialogInterface, _: Int ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                // The restart receives the same arguments as the
                                                // retry above, with habilitadoRef again passed as
                                                // accionSES.
                                                reiniciarTramitacion(
                                                    idioma = idioma,
                                                    accionSES = habilitadoRef,
                                                    ejercicio = ejercicio,
                                                    idElemento = idElemento,
                                                    habilitadoClave = habilitadoClave,
                                                    habilitadoCertificado = habilitadoCertificado,
                                                    tipoOrigen = tipoOrigen,
                                                    context = context,
                                                    user = activeUser,
                                                    nifConyuge = nifConyuge,
                                                    cookiesSGAT6 = cookiesWww6Conyuge,
                                                    iv = iv,
                                                    passphrase = passphrase,
                                                    salt = salt,
                                                    sessionId = sessionId,
                                                    additionalInfo = idAdicionales,
                                                    preferences = null
                                                )
                                            }
                                        },
                                        negativeButtonEvent = null,
                                        neutralButtonText = null,
                                        neutralButtonEvent = null,
                                        activity = context
                                    ).show()
                                }

                                "3500" -> {
                                    // The log call receives crashlytics == "S" as its flag, so
                                    // only messages the server marks "S" are flagged. The entry
                                    // reads like "3500: <mensaje>".
                                    LogManager().log(
                                        AppViewModel::class.java.name, it.codigo_error + ": " +
                                                it.mensaje, it.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                                    )
                                    // After logging, event 76 carries the server message to the
                                    // screen.
                                    sendSingleEvent(EmaExtraData(76, it.mensaje))
                                }
                                else -> {
                                    // Any KO code not listed above goes to the shared KO handling,
                                    // which receives the whole response.
                                    manageStandardKoResponse(addressExists, AppViewModel::class.java.name)
                                }
                            }
                        }
                        else -> {
                            // Reached for any status other than "OK" or "KO", including a null
                            // status.
                            manageUnknownResponse(addressExists, AppViewModel::class.java.name)
                        }
                    }
                }
            } catch (exception: Exception) {
                // Every Exception lands here, including NullPointerException from the !! checks
                // and failures in the preference and cookie reads. The three known network
                // exceptions map to 26402, 26401 and 26403; everything else maps to 26404.
                sendSingleEvent(EmaExtraData(3))
                // En el caso que salte algún error, se captura en las excepciones
                when (exception) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(26402))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(26401))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(26403))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(26404))
                    }
                }
            }
        }
    }
}
