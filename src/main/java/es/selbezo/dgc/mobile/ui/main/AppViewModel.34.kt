package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.content.DialogInterface
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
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
import org.bouncycastle.tls.TlsFatalAlert

/**
 * Navigation is fixed to HomeNavigator.Navigation. Subclasses choose only the state type T.
 */
abstract class AppViewModel<T, NS : HomeNavigator.Navigation> : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    internal lateinit var getPreferencesUseCase: GetPreferencesUseCase

    internal lateinit var readCookiesWww9UseCase: ReadCookiesWww9UseCase

    internal lateinit var checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase

    internal lateinit var savePreferencesUseCase: SavePreferencesUseCase

    internal lateinit var readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase

    internal lateinit var readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase

    private lateinit var idiomaUtils: IdiomaUtils

    companion object {
        var accionSESglobal: String? = null
    }

    // Checks the spouse's domicile confirmation and routes the outcome
    // to the right dialog or screen.
    fun paso6V4V5(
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
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // Every step, including the nested dialog actions, runs inside executeUseCase, so
        // exceptions from the use cases reach the catch below.
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(id = 2))
                // The spouse's NIF fills both pwd and nifA, and idAdicionales is sent as the
                // SgatIdUsrSede cookie. isConyuge marks this as the spouse request.
                val requestCheckRatificacionDomicilio = RequestCheckRatificacionDomicilio(
                    accion = "S",
                    ejer = ejercicio,
                    ref = idElemento,
                    arrUsr = activeUser,
                    pwd = nifConyuge,
                    cookiesWww6 = cookiesWww6Conyuge,
                    cookiesWww9 = cookiesWww9Conyuge,
                    nifA = nifConyuge,
                    cookiesSgatIdUsrSede = idAdicionales,
                    isConyuge = true
                )
                val response = checkRatificacionDomicilioUseCase.execute(
                    requestCheckRatificacionDomicilio
                )
                // Id 3 pairs with the id 2 sent before the request. On a returned response it is
                // sent here, and a throw from the request sends it in the catch instead.
                sendSingleEvent(EmaExtraData(id = 3))
                // A null response ends the flow silently after id 3: no dialog, no navigation.
                if (response != null) {
                    when (response.status) {
                        "OK" -> {
                            // The server message is shown before respuesta is checked, so it still
                            // appears when the flow later stops or navigates. The crashlytics flag
                            // only selects event id 12 over 86.
                            if (response.visible == "S") {
                                if (response.crashlytics == "S") {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            id = 12,
                                            data = response.mensaje
                                        )
                                    )
                                } else {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            id = 86,
                                            data = response.mensaje
                                        )
                                    )
                                }
                            }
                            // The !! calls throw if respuesta or domicilioRatificado is null. The
                            // catch below then reports it as id 26404 and sends id 3 a second
                            // time.
                            if (response.respuesta!!.domicilioRatificado!!) {
                                // Domicile confirmed: continue with paso9V4
                                val correspondenciaConyugeACasa = accionSESglobal
                                // The third argument is always null on this path.
                                // correspondenciaConyugeACasa carries whatever accionSESglobal
                                // held when the response arrived.
                                paso9V4(
                                    idioma,
                                    ejercicio,
                                    null,
                                    nifConyuge,
                                    correspondenciaConyugeACasa,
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
                            } else if (!response.respuesta!!.url.isNullOrEmpty()) {
                                // Url is not empty (redirect to web screen)
                                val preferencesModel = getPreferencesUseCase.execute(Unit)
                                // preferencesModel was read before this save, so the lists passed
                                // to WebState come from the earlier stored preferences.
                                savePreferencesUseCase.execute(preferencesUpdate1())
                                val cookiesSgatIdUsrSede = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
                                // This shadows the cookiesWww9Conyuge parameter. The web screen
                                // gets the cookies stored after the save, not the ones passed in.
                                val cookiesWww9Conyuge = readCookiesWww9UseCase.execute(Unit)
                                val cookiesAppMovil = readCookiesAppMovilUseCase.execute(Unit)
                                val webState = WebState(
                                    idioma = idioma,
                                    url = response.respuesta!!.url!!,
                                    activeUser = activeUser,
                                    referencia = "",
                                    cookies = cookiesWww9Conyuge,
                                    cookiesWww6 = "",
                                    idAdicionales = idAdicionales,
                                    cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                                    listaBlanca = preferencesModel.preferencesSystemModel.listaBlanca!!,
                                    listaNegra = preferencesModel.preferencesSystemModel.listaNegra!!,
                                    cookiesAppMovil = cookiesAppMovil
                                )
                                // Navigation happens only when url is non-empty. listaBlanca and
                                // listaNegra must be non-null in the stored preferences, or the !!
                                // throws into the catch.
                                navigate(HomeNavigator.Navigation.GlobalToWeb(webState = webState))
                            }
                        }
                        "KO" -> {
                            // Error codes are matched as strings, so "3500" and "03500" are
                            // different codes.
                            when (response.codigo_error) {
                                "3500" -> {
                                    // The third argument is true only when the server set
                                    // crashlytics to "S".
                                    LogManager().log(
                                        AppViewModel::class.java.name, "${response.codigo_error}: ${response.mensaje}",
                                        response.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                                    )
                                    sendSingleEvent(
                                        EmaExtraData(
                                            id = 76,
                                            data = response.mensaje
                                        )
                                    )
                                }
                                "20000",
                                "20002",
                                "20003" -> {
                                    // The procedure has to be restarted
                                    DialogManager().getBasicDialogNotCancelable(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                                            .replace("{0}", response.codigo_error),
                                        idiomaUtils.getAceptar(idioma),
                                        { dialogInterface: DialogInterface, _: Int ->
                                            dialogInterface.dismiss()
                                            // This runs only after the user accepts, as a separate
                                            // use case started from the dialog callback.
                                            executeUseCase {
                                                useCaseDialogConfirm2(
                                                    ejercicio,
                                                    idioma,
                                                    habilitadoRef,
                                                    idElemento,
                                                    habilitadoClave,
                                                    habilitadoCertificado,
                                                    tipoOrigen,
                                                    context, activeUser, nifConyuge, cookiesWww6Conyuge, iv, passphrase, salt, sessionId, idAdicionales
                                                )
                                            }
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        context
                                    ).show()
                                }
                                "26418",
                                "26419",
                                "26420" -> {
                                    val message = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                    // The preferences update is written before the dialog is
                                    // shown. It applies whether or not the user presses accept.
                                    savePreferencesUseCase.execute(preferencesUpdate3())
                                    DialogManager().getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        message,
                                        idiomaUtils.getAceptar(idioma),
                                        { dialogInterface: DialogInterface, _: Int ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                useCaseDialogConfirm4(
                                                    ejercicio,
                                                    idioma,
                                                    habilitadoRef,
                                                    idElemento,
                                                    habilitadoClave,
                                                    habilitadoCertificado,
                                                    tipoOrigen,
                                                    context, activeUser, nifConyuge, cookiesWww6Conyuge, iv, passphrase, salt, sessionId, idAdicionales
                                                )
                                            }
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        context
                                    ).show()
                                }
                                else -> {
                                    // Every other KO code is handled by the shared handler, tagged
                                    // with this class name.
                                    manageStandardKoResponse(
                                        response,
                                        AppViewModel::class.java.name
                                    )
                                }
                            }
                        }
                        else -> manageUnknownResponse(response, className = AppViewModel::class.java.name)
                    }
                }
            } catch (ex: Exception) {
                sendSingleEvent(EmaExtraData(id = 3))
                // Branches are tried in order and the first matching type wins. Any exception not
                // listed, including a NullPointerException from the !! checks, maps to 26404.
                when (ex) {
                    is NoInternetException -> sendSingleEvent(
                        EmaExtraData(
                            id = 26402
                        )
                    )
                    is TimeoutException -> {
                        sendSingleEvent(
                            EmaExtraData(
                                id = 26401
                            )
                        )
                    }
                    is HostException -> {
                        sendSingleEvent(
                            EmaExtraData(
                                id = 26403
                            )
                        )
                    }
                    is TlsFatalAlert -> {
                        // TlsFatalAlert is the Bouncy Castle TLS failure, kept apart from host and
                        // timeout errors.
                        sendSingleEvent(
                            EmaExtraData(
                                id = 26405
                            )
                        )
                    }
                    else -> sendSingleEvent(EmaExtraData(id = 26404))
                }
            }
        }
    }

}
