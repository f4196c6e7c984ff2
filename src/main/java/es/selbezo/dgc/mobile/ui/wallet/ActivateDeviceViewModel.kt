/*
 * Drives the device-activation screen: it asks the server to send a PIN by SMS, checks a typed PIN
 * or a mobile-key token, and on success registers the device, logs in by reference, stores cookies
 * and preferences and navigates to the activated screen. Every server call runs inside
 * executeUseCase and returns a status string. "OK" continues the flow, "KO" is split by
 * codigo_error, and any other status goes to manageUnknownResponse. In each KO branch, code "3500"
 * is logged and turned into EVENT_REINICIAR_APP. validarPin (first user) and validarClaveMovil
 * pass an OK response to activarDispositivo, using that response's cookies as the Www6 cookies.
 */
package es.selbezo.dgc.mobile.ui.wallet

import android.webkit.WebView

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.commons.utils.generateRandomCode
import es.selbezo.dgc.domain.entities.ServerNoticeModelSimple
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConClaveModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.RequestValidarClaveMovilModel
import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.selbezo.dgc.domain.usecase.AltaUsuarioConClaveUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ValidaPinExportaCarteraUseCase
import es.selbezo.dgc.mobile.EVENT_ALERT_OBTENER_PIN
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_MAX_DEVICES_NUMBER
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_CADUCADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_PENDIENTE
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_RECHAZADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_REQUIERE_REGISTRO
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_SMS_REENVIAR
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ActivateDeviceState
import es.selbezo.dgc.mobile.state.DeviceActivatedState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState
import kotlin.jvm.internal.Ref

/**
 * The constructor forwards most use cases to BaseToolbarsViewModel, and only the ones declared
 * private val, plus obtenerPinUseCase, become fields of this class. getValueFromKeyChainUseCase,
 * getPreferencesUseCase, savePreferencesUseCase and saveCookiesWww6UseCase are plain constructor
 * parameters, yet the methods below use them. Plain parameters can't be read from member
 * functions, so those uses resolve to members reachable from the class, not to these parameters.
 */
class ActivateDeviceViewModel(
    internal val obtenerPinUseCase: ObtenerPinUseCase,
    private val validaPinExportaCarteraUseCase: ValidaPinExportaCarteraUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager,
    private val validarPinUseCase: ValidarPinUseCase,
    private val altaUsuarioConClaveUseCase: AltaUsuarioConClaveUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val saveTitularUseCase: SaveTitularUseCase,
    private val getAllNoticesUseCase: GetAllNoticesUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    private val validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    getTitularUseCase: GetTitularUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase,
) : BaseToolbarsViewModel<ActivateDeviceState, HomeNavigator.Navigation>(
    deleteLocalDataUseCase,
    deleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase,
    getPreferencesUseCase,
    savePreferencesUseCase,
    inicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase,
    saveCookiesWww9UseCase,
    getValueFromKeyChainUseCase,
    inicioSesionDebilUseCase,
    saveCookiesWww12UseCase,
    readCookiesWww9UseCase,
    readCookiesWww12UseCase,
    selectorGuiadoUseCase,
    getTitularUseCase,
    obtenerClaveMovilUseCase,
    validarClaveMovilUseCase,
    saveCookiesWww6UseCase,
    obtenerPinUseCase,
    validarPinUseCase,
    getCertificadosUseCase,
    deleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase,
    borradoresRentaUseCase,
    checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase,
    consultaPresentacionUseCase,
    controlAccesoUseCase,
    deleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase,
    estadoCivilUseCase,
    getBrowserLoggedUrlUseCase,
    getUserByNifUseCase,
    presentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase,
    tieneSesPrevioUseCase,
    validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase,
    getJwtUseCase
) {

    // Produces the localized PIN messages that reintentarPorSms puts into the view state, based on
    // idioma.
    private var idiomaUtils = IdiomaUtils()
    // Language code passed to IdiomaUtils, AuthenticationUtils and DeviceActivatedState. It holds
    // "es" until the block started in onStart assigns preferencesManager.getLanguageApp().
    private var idioma: String = "es"
    // Guard for obtenerPinPorAppOSms. While true, one call gets through and sets it to false.
    // After that only setHacerLlamadaObtenerPin can set it back, so later calls request no further
    // PIN.
    private var hacerLlamadaObtenerPin = true

    // Loads the stored app language, then returns the base onStart result unchanged.
    override fun onStart(inputState: EmaState<ActivateDeviceState>): Boolean {
        executeUseCase {
            val preferences = preferencesManager.getLanguageApp()
            idioma = preferences
        }
        return super.onStart(inputState)
    }

    // The screen starts from a default ActivateDeviceState. The SMS-related methods below change
    // it through update helpers.
    override fun createInitialViewState(): ActivateDeviceState {
        return ActivateDeviceState()
    }

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

    // Asks for a new PIN to be sent by SMS to userModel, reusing the Www12 cookies passed in. On
    // OK it shows any visible server message and stores the full random code, the possibly renewed
    // cookies and a localized message in the view state. It then sends EVENT_SMS_REENVIAR with the
    // phone number the server returned. Any exception, including a null response or respuesta at
    // !!, ends in the catch and is reported as event 23604.
    fun reintentarPorSms(userModel: UserModel, cookiesWww12: String) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // Local copy, so the cookies can be replaced when the OK answer carries a
                // different cookie string.
                var cookiesW = cookiesWww12

                // Only the first four characters are sent as codigo, while the whole code goes
                // into the view state. For example, a code "A1B2C3D4" sends "A1B2". take(4) on a
                // shorter string returns it whole.
                val codigoAleatorio = generateRandomCode
                val valorAleatorio = codigoAleatorio.take(4)

                // Fixed request values: APP "S", JSON format and SMS method. Spouse data and
                // additional-challenge data are empty or false, so only the active user and its
                // Www12 cookies take part.
                val requestObtenerPinModel = RequestObtenerPinModel(
                    APP = "S",
                    codigo = valorAleatorio,
                    formato = "json",
                    metodo = "SMS",
                    activeUser = userModel,
                    cookiesWww12 = cookiesW,
                    nifConyuge = "",
                    cookiesWww12Conyuge = "",
                    isConyuge = false,
                    isIdsAdicionalesDesafio = false,
                    idsAdicionalesDesafio = ""
                )
                // !! turns a null response into a NullPointerException, which the catch below
                // reports.
                val response = obtenerPinUseCase.execute(requestObtenerPinModel)!!
                // Branches on the response status.
                when (response.status) {
                    "OK" -> {
                        // The server may hand back a refreshed cookie string. When it differs, the
                        // newer one is what reaches the view state.
                        if (response.cookies != cookiesW) cookiesW = response.cookies

                        // A server message is shown only when visible is "S". crashlytics "S"
                        // selects the error-style event, and any other value selects the
                        // notice-style event.
                        if (response.visible == "S") {
                            if (response.crashlytics == "S") {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_SERVER_MESSAGE_ERROR,
                                        response.mensaje
                                    )
                                )
                            } else {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_SERVER_MESSAGE_AVISO,
                                        response.mensaje
                                    )
                                )
                            }
                        }

                        // The in-app PIN text is the default. It is replaced when the server
                        // reports channel "SMS": with canal "SMS" and movil "***123", mensaje
                        // becomes getMensajePinSms(idioma) followed by "***123".
                        var mensaje = idiomaUtils.getMensajePinEnApp(idioma)
                        // An OK answer must carry respuesta. If it is null, this throws, and
                        // neither the state update nor EVENT_SMS_REENVIAR happens.
                        val respuesta = response.respuesta!!
                        if (respuesta.canal == "SMS") {
                            mensaje = idiomaUtils.getMensajePinSms(idioma) + respuesta.movil
                        }
                        // The cookies and the message are wrapped in Ref.ObjectRef holders, each
                        // with its element set, because ReintentarPorSmsUpdate takes them in that
                        // shape. The full random code is passed as is.
                        updateViewState {
                            ReintentarPorSmsUpdate(codigoAleatorio, Ref.ObjectRef<String?>().apply { element = cookiesW }, Ref.ObjectRef<String?>().apply { element = mensaje })(this)
                        }
                        // Sent after the state update and carries respuesta.movil, the same number
                        // used in the SMS message.
                        sendSingleEvent(
                            EmaExtraData(
                                EVENT_SMS_REENVIAR,
                                respuesta.movil
                            )
                        )
                    }

                    "KO" -> {
                        // Code "3500" is logged at ERROR level, with the server's crashlytics flag
                        // deciding how the log is flagged, and then asks for an app restart with
                        // the server message. Every other KO code goes to the shared standard
                        // handler.
                        if (response.codigo_error == "3500") {
                            LogManager().log(
                                ActivateDeviceViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    response.mensaje
                                )
                            )
                        } else {
                            manageStandardKoResponse(response, ActivateDeviceViewModel::class.java.name)
                        }
                    }

                    else -> {
                        // Any status other than "OK" or "KO" is handed to the shared
                        // unknown-response handling.
                        manageUnknownResponse(response, ActivateDeviceViewModel::class.java.name)
                    }
                }
                // Reached on every path that doesn't throw, so the progress shown at the start is
                // always hidden.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            } catch (e: Exception) {
                // The exception is logged with the crashlytics flag always set. Progress is then
                // hidden and the failure is sent as event 23604 with e.message, which may be null.
                LogManager().log(javaClass.name, e.message.toString(), true, LoggerUtils.LogLevel.ERROR)
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                sendSingleEvent(
                    EmaExtraData(
                        23604,
                        e.message
                    )
                )
            }
        }
    }

    // Checks the PIN the user typed against codigo. For a first user it calls validarPinUseCase
    // and, on OK, activates the device with the cookies from that response. Otherwise it calls
    // validaPinExportaCarteraUseCase and, on OK, logs in with the hashed user reference, saves
    // cookies and preferences, and navigates to the activated screen with the last
    // DeviceActivatedState flag false. activadoAppClave only affects the first-user KO handling.
    fun validarPin(
        pin: String, codigo: String, usuario: UserModel, cookiesW12: String,
        isFirstUser: Boolean, activadoAppClave: Boolean?
    ) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // isFirstUser chooses between the two validation use cases and the two success
                // paths.
                if (isFirstUser) {
                    // The PIN is validated with an empty user; activation uses the received one
                    val usuarioVacio = UserModel(0, "", "", "", "", "")
                    // The last two request values, false and "", are the same in both branches.
                    // Only the user and the use case differ.
                    val requestValidarPinModel = RequestValidarPinModel(codigo, pin, cookiesW12, usuarioVacio, false, "")
                    // A null response throws here and is reported by the catch as event 23704.
                    val response = validarPinUseCase.execute(requestValidarPinModel)!!
                    when (response.status) {
                        "OK" -> {
                            // response.cookies becomes the cookiesW6 argument of
                            // activarDispositivo, which starts its own executeUseCase and sends
                            // its own progress events.
                            activarDispositivo(usuario, response.cookies)
                        }
                        "KO" -> {
                            if (response.codigo_error == "3500") {
                                LogManager().log(
                                    ActivateDeviceViewModel::class.java.name,
                                    "${response.codigo_error}: ${response.mensaje}",
                                    response.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        response.mensaje
                                    )
                                )
                            } else if (activadoAppClave == true && response.codigo_error == "22") {
                                // Code "22" raises EVENT_ALERT_OBTENER_PIN only when
                                // activadoAppClave is exactly true. With null or false the code
                                // falls through to the standard KO handling.
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_ALERT_OBTENER_PIN,
                                        response.mensaje
                                    )
                                )
                            } else {
                                manageStandardKoResponse(response, ActivateDeviceViewModel::class.java.name)
                            }
                        }
                        else -> {
                            manageUnknownResponse(response, ActivateDeviceViewModel::class.java.name)
                        }
                    }
                } else {
                    // For a returning user, the real usuario goes into the request instead of the
                    // empty model.
                    val requestValidarPinModel = RequestValidarPinModel(codigo, pin, cookiesW12, usuario, false, "")
                    val responsePin = validaPinExportaCarteraUseCase.execute(requestValidarPinModel)
                    when (responsePin.status) {
                        "OK" -> {
                            // Same visible and crashlytics rule as in reintentarPorSms: a message
                            // is shown only when visible is "S", and its style depends on
                            // crashlytics.
                            if (responsePin.visible == "S") {
                                if (responsePin.crashlytics == "S") {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_SERVER_MESSAGE_ERROR,
                                            responsePin.mensaje
                                        )
                                    )
                                } else {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_SERVER_MESSAGE_AVISO,
                                            responsePin.mensaje
                                        )
                                    )
                                }
                            }
                            // The stored reference is hashed with SHA-512 before login. !! makes a
                            // null hash throw into the catch.
                            val referencia = applyHashWithSHAUseCase.execute(ApplyHashWithSHAUseCase.Input("SHA-512", usuario.referencia))!!
                            // Login by NIF and hashed reference, with the last two request values
                            // sent empty.
                            val requestInicioSesionModel = RequestInicioSesionReferenciaModel(usuario.nif,referencia ,"","")
                            val responseInicioSesion = inicioSesionReferenciaUseCase.execute(requestInicioSesionModel)
                            // Only an OK login saves state and navigates. KO and unknown statuses
                            // use the same handling as the other calls.
                            when(responseInicioSesion.status){
                                "OK" ->{
                                    // Cookies are saved only when the login returned some. The
                                    // ";;"-separated package is passed to
                                    // CookiesUtils.obtenerCookies to produce the Www9 value, and
                                    // the Www6 and Www12 cookies are overwritten with empty
                                    // strings. When the cookie string is empty, none of the three
                                    // stores is touched.
                                    if (responseInicioSesion.cookies.isNotEmpty()) {
                                        val cookies = responseInicioSesion.cookies
                                        val paqueteCookies = cookies.split(";;")
                                        val cookiesW9 = CookiesUtils.obtenerCookies(paqueteCookies)
                                        saveCookiesWww9UseCase.execute(cookiesW9)
                                        saveCookiesWww6UseCase.execute("")
                                        saveCookiesWww12UseCase.execute("")
                                    }
                                    // Preferences are read fresh and passed, together with the
                                    // user, to ValidarPinPreferencesUpdate, and its result is
                                    // saved.
                                    val preferences = getPreferencesUseCase.execute(Unit)
                                    savePreferencesUseCase.execute(ValidarPinPreferencesUpdate(preferences, usuario))
                                    // The toolbar is refreshed before navigating.
                                    // DeviceActivatedState gets usuario and false here, whereas
                                    // activarDispositivo passes the stored user and true.
                                    sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                    navigate(
                                        HomeNavigator.Navigation.ActivateDeviceToDeviceActivated(
                                            DeviceActivatedState(
                                                usuario, idioma, false
                                            )
                                        )
                                    )
                                }
                                "KO" -> {
                                    // A KO login follows the same "3500" restart rule as the other
                                    // server calls.
                                    if (responseInicioSesion.codigo_error == "3500") {
                                        LogManager().log(
                                            ActivateDeviceViewModel::class.java.name,
                                            "${responseInicioSesion.codigo_error}: ${responseInicioSesion.mensaje}",
                                            responseInicioSesion.crashlytics == "S",
                                            LoggerUtils.LogLevel.ERROR
                                        )
                                        sendSingleEvent(
                                            EmaExtraData(
                                                EVENT_REINICIAR_APP,
                                                responseInicioSesion.mensaje
                                            )
                                        )
                                    } else {
                                        manageStandardKoResponse(responseInicioSesion, ActivateDeviceViewModel::class.java.name)
                                    }
                                }
                                else -> {
                                    manageUnknownResponse(responseInicioSesion, ActivateDeviceViewModel::class.java.name)
                                }
                            }
                        }
                        "KO" -> {
                            // The same KO handling applies to the PIN check itself.
                            if (responsePin.codigo_error == "3500") {
                                LogManager().log(
                                    ActivateDeviceViewModel::class.java.name,
                                    "${responsePin.codigo_error}: ${responsePin.mensaje}",
                                    responsePin.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        responsePin.mensaje
                                    )
                                )
                            } else {
                                manageStandardKoResponse(responsePin, ActivateDeviceViewModel::class.java.name)
                            }
                        }
                        else -> {
                            manageUnknownResponse(responsePin, ActivateDeviceViewModel::class.java.name)
                        }
                    }
                }
                // Hides progress on every path that doesn't throw, including right after
                // activarDispositivo has been started.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            } catch (e: Exception) {
                // Failure reporting matches reintentarPorSms, but with event 23704.
                LogManager().log(javaClass.name, e.message.toString(), true, LoggerUtils.LogLevel.ERROR)
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                sendSingleEvent(
                    EmaExtraData(
                        23704,
                        e.message
                    )
                )
            }
        }
    }

    // Starts a PIN request at most once for each time hacerLlamadaObtenerPin is set to true. A
    // second call before setHacerLlamadaObtenerPin(true) does nothing. Only activadoAppClave,
    // usuario and cookiesW12 are passed on, so cookiesW9, tipoAutenticacion and datoContraste have
    // no effect in this method.
    fun obtenerPinPorAppOSms(
        usuario: UserModel, cookiesW12: String, cookiesW9: String,
        tipoAutenticacion: String, datoContraste: String, activadoAppClave: Boolean?
    ) {
        if (hacerLlamadaObtenerPin) {
            // Cleared immediately, before executeUseCase is called, so calls that arrive while the
            // request is still running are dropped too.
            hacerLlamadaObtenerPin = false
            executeUseCase {
                // The qualified call goes to the three-argument obtenerPinPorAppOSms, which takes
                // activadoAppClave first, not back into this six-argument method.
                this@ActivateDeviceViewModel.obtenerPinPorAppOSms(
                    activadoAppClave,
                    usuario,
                    cookiesW12
                )
            }
        }
    }

    // Stores the SMS button visibility in the view state through BotonSmsVisibleUpdate.
    fun botonSmsVisible(boton: Boolean) {
        updateViewState(false) {
            BotonSmsVisibleUpdate(boton)(this)
        }
    }

    // Records in the view state, through EnviarSmsSeHaPulsadoUpdate, whether the send-SMS action
    // was pressed.
    fun enviarSmsSeHaPulsado(valor: Boolean) {
        updateViewState(false) {
            EnviarSmsSeHaPulsadoUpdate(valor)(this)
        }
    }

    // The only way, in this class, to allow obtenerPinPorAppOSms to request again once it has run.
    fun setHacerLlamadaObtenerPin(valor: Boolean) {
        hacerLlamadaObtenerPin = valor
    }

    // Registers this device for usuario. On success it stores the returned users and notices, logs
    // in by reference, saves cookies and preferences, clears client certificates and navigates
    // with the last DeviceActivatedState flag true. validarPin and validarClaveMovil call it with
    // the cookies from their OK response as cookiesW6. It runs in its own executeUseCase and sends
    // its own show and hide progress events.
    private fun activarDispositivo(
        usuario: UserModel, cookiesW6: String,
    ) {

        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // Every stored notice is converted to ServerNoticeModelSimple and sent with the
            // registration. With no stored notices, an empty list is sent.
            val avisos = getAllNoticesUseCase.execute(Unit)
            val avisosSimple = arrayListOf<ServerNoticeModelSimple>()
            avisos.forEach { aviso ->
                avisosSimple.add(ServerNoticeModelSimple(aviso))
            }
            // The device id and password are read from the key chain under the keys
            // "id_device_key" and "pasword_device_key", and "S" is passed as a fixed flag.
            val requestAltaUsuarioModel = RequestAltaUsuarioConClaveModel(
                usuario.nif,
                getValueFromKeyChainUseCase.execute("id_device_key"),
                getValueFromKeyChainUseCase.execute("pasword_device_key"),
                cookiesW6,
                "S",
                avisosSimple
            )
            // !! makes a null registration response throw.
            val altaPinResponse = altaUsuarioConClaveUseCase.execute(requestAltaUsuarioModel)!!

            // The outer status decides between continuing registration, the KO codes and
            // unknown-status handling.
            when (altaPinResponse.status) {
                "OK" -> {
                    // The titular NIF is saved as soon as registration succeeds, before the user
                    // list is parsed.
                    saveTitularUseCase.execute(usuario.nif)
                    val respuesta = altaPinResponse.respuesta
                    // Remains an empty list when the server sends no respuesta, so
                    // saveUsersUseCase then receives no users.
                    var usuarios: List<UserModel> = mutableListOf()
                    if (respuesta != null) {
                        usuarios =
                            AuthenticationUtils(idioma).getUserFromRespuesta(altaPinResponse.respuesta!!)
                    }
                    when (altaPinResponse.status) {
                        "OK" -> {
                            // Users are saved before notices are synced and before the NIF lookup
                            // below, so that lookup runs after the save.
                            saveUsersUseCase.execute(usuarios)
                            val respuesta = altaPinResponse.respuesta
                            // Notice sync receives respuesta?.avisos, which is null when there is
                            // no respuesta. A "KO" result only raises EVENT_GENERIC_ERROR with
                            // 30215, and activation goes on.
                            val syncNoticesResult = syncNoticesUseCase.execute(respuesta?.avisos)
                            if (syncNoticesResult == "KO") {
                                sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                            }
                            // If no user with this NIF is stored, nothing further happens: no
                            // login and no navigation, only the final EVENT_HIDE_PROGRESS.
                            val userDB = getUserByNifUseCase.execute(usuario.nif)
                            if (userDB != null) {
                                // Login uses the stored user's reference and NIF, hashed with
                                // SHA-512 as in validarPin, rather than the values in the usuario
                                // argument.
                                val referenciaHash = applyHashWithSHAUseCase.execute(
                                    ApplyHashWithSHAUseCase.Input(
                                        "SHA-512",
                                        userDB.referencia
                                    )
                                )!!
                                val requestInicioSesionReferenciaModel =
                                    RequestInicioSesionReferenciaModel(
                                        userDB.nif,
                                        referenciaHash,
                                        "",
                                        ""
                                    )
                                val responseLogin =
                                    inicioSesionReferenciaUseCase.execute(
                                        requestInicioSesionReferenciaModel
                                    )
                                // Only an OK login saves cookies and preferences and navigates.
                                when (responseLogin.status) {
                                    "OK" -> {
                                        // Even a successful login is logged, at DEBUG level, with
                                        // its code and message.
                                        LogManager().log(
                                            ActivateDeviceViewModel::class.java.name,
                                            "${responseLogin.codigo_error}: ${responseLogin.mensaje}",
                                            responseLogin.crashlytics == "S",
                                            LoggerUtils.LogLevel.DEBUG
                                        )
                                        // Both cookie packages are split on ";;": the login
                                        // cookies produce the Www9 value, the cookiesW6 argument
                                        // produces Www6, and Www12 is cleared. For example,
                                        // cookiesW6 "a=1;;b=2" becomes ["a=1", "b=2"] before
                                        // CookiesUtils.obtenerCookies builds the string that is
                                        // saved.
                                        val cookies = responseLogin.cookies.split(";;")
                                        val cookiesW9 = CookiesUtils.obtenerCookies(cookies)
                                        saveCookiesWww9UseCase.execute(cookiesW9)
                                        val paqueteCookiesW6 = cookiesW6.split(";;")
                                        val cookiesWW6 = CookiesUtils.obtenerCookies(paqueteCookiesW6)
                                        saveCookiesWww6UseCase.execute(cookiesWW6)
                                        saveCookiesWww12UseCase.execute("")
                                        // Preferences are updated through
                                        // ActivarDispositivoPreferencesUpdate with the user, in
                                        // the same way validarPin uses its own update helper.
                                        val preferences = getPreferencesUseCase.execute(Unit)
                                        savePreferencesUseCase.execute(ActivarDispositivoPreferencesUpdate(preferences, usuario))
                                        // Certificates held through BaseActivity and the WebView's
                                        // stored client-certificate choices are cleared before
                                        // navigating. WebView.clearClientCertPreferences accepts a
                                        // null callback.
                                        BaseActivity.clearCertificates()
                                        WebView.clearClientCertPreferences(null)

                                        // Navigation carries the stored userDB, not the usuario
                                        // argument, together with true.
                                        sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                        navigate(
                                            HomeNavigator.Navigation.ActivateDeviceToDeviceActivated(
                                                DeviceActivatedState(
                                                    userDB, idioma, true
                                                )
                                            )
                                        )
                                    }
                                    "KO" -> {
                                        // A KO login follows the same "3500" restart rule as
                                        // elsewhere.
                                        if (responseLogin.codigo_error == "3500") {
                                            LogManager().log(
                                                ActivateDeviceViewModel::class.java.name,
                                                "${responseLogin.codigo_error}: ${responseLogin.mensaje}",
                                                responseLogin.crashlytics == "S",
                                                LoggerUtils.LogLevel.ERROR
                                            )
                                            sendSingleEvent(
                                                EmaExtraData(
                                                    EVENT_REINICIAR_APP,
                                                    responseLogin.mensaje
                                                )
                                            )
                                        } else {
                                            manageStandardKoResponse(responseLogin, ActivateDeviceViewModel::class.java.name)
                                        }
                                    }
                                    else -> {
                                        manageUnknownResponse(responseLogin, ActivateDeviceViewModel::class.java.name)
                                    }
                                }
                            }
                        }
                        "KO" -> {
                            // The same KO handling as the outer registration branch, apart from
                            // the device-limit code.
                            if (altaPinResponse.codigo_error == "3500") {
                                LogManager().log(
                                    ActivateDeviceViewModel::class.java.name,
                                    "${altaPinResponse.codigo_error}: ${altaPinResponse.mensaje}",
                                    altaPinResponse.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        altaPinResponse.mensaje
                                    )
                                )
                            } else {
                                manageStandardKoResponse(altaPinResponse, ActivateDeviceViewModel::class.java.name)
                            }
                        }
                        else -> {
                            manageUnknownResponse(altaPinResponse, ActivateDeviceViewModel::class.java.name)
                        }
                    }
                }
                "KO" -> {
                    if (altaPinResponse.codigo_error == "3500") {
                        LogManager().log(
                            ActivateDeviceViewModel::class.java.name,
                            "${altaPinResponse.codigo_error}: ${altaPinResponse.mensaje}",
                            altaPinResponse.crashlytics == "S",
                            LoggerUtils.LogLevel.ERROR
                        )
                        sendSingleEvent(
                            EmaExtraData(
                                EVENT_REINICIAR_APP,
                                altaPinResponse.mensaje
                            )
                        )
                    } else if (altaPinResponse.codigo_error == "2") {
                        // Registration code "2" gets its own EVENT_MAX_DEVICES_NUMBER event,
                        // carrying the server message.
                        sendSingleEvent(
                            EmaExtraData(
                                EVENT_MAX_DEVICES_NUMBER,
                                altaPinResponse.mensaje
                            )
                        )
                    } else {
                        manageStandardKoResponse(altaPinResponse, ActivateDeviceViewModel::class.java.name)
                    }
                }
                else -> {
                    manageUnknownResponse(altaPinResponse, ActivateDeviceViewModel::class.java.name)
                }
            }
            // Sent once at the end, whatever the status, as long as nothing above throws.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Validates a mobile-key token for usuario with the given Www12 cookies. On OK it passes the
    // returned cookies to activarDispositivo. A KO is mapped by codigo_error to one of the
    // mobile-key events, "3500" is handled as in the other flows, and any other code goes to
    // manageStandardKoResponse. This method sends no show-progress event itself;
    // EVENT_HIDE_PROGRESS comes only from its catch, which reports failures as event 28204.
    fun validarClaveMovil(tokenClaveMovil: String, usuario: UserModel, cookiesWww12: String) {
        executeUseCase {
            try {
                // The request carries only the token, the NIF and the Www12 cookies, with
                // additional-challenge data off and empty.
                val request = RequestValidarClaveMovilModel(
                    cookiesWww12 = cookiesWww12,
                    tokenClaveMovil = tokenClaveMovil,
                    nif = usuario.nif,
                    isIdsAdicionalesDesafio = false,
                    idsAdicionalesDesafio = ""
                )
                // A null response throws here and ends in the catch.
                val response = validarClaveMovilUseCase.execute(request)!!
                when (response.status) {
                    "OK" -> {
                        activarDispositivo(usuario, response.cookies)
                    }

                    "KO" -> {
                        // Several codes share one event: "28201" to "28204" and "902024" all send
                        // EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO, and "902022" and "902023" both
                        // send EVENT_PETICION_CLAVE_MOVIL_CADUCADA. These events carry no server
                        // message.
                        when (response.codigo_error) {
                            "28201", "28203", "28202", "28204", "902024" -> {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO
                                    )
                                )
                            }
                            "902026" -> {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_PETICION_CLAVE_MOVIL_RECHAZADA
                                    )
                                )
                            }
                            "902025" -> {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_PETICION_CLAVE_MOVIL_REQUIERE_REGISTRO
                                    )
                                )
                            }
                            "902022", "902023" -> {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_PETICION_CLAVE_MOVIL_CADUCADA
                                    )
                                )
                            }
                            "902020" -> {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA
                                    )
                                )
                            }
                            "902028" -> {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_PETICION_CLAVE_MOVIL_PENDIENTE
                                    )
                                )
                            }
                            "3500" -> {
                                LogManager().log(
                                    ActivateDeviceViewModel::class.java.name,
                                    "${response.codigo_error}: ${response.mensaje}",
                                    response.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        response.mensaje
                                    )
                                )
                            }
                            else -> {
                                // Any KO code not listed above falls back to the standard handler.
                                manageStandardKoResponse(response, ActivateDeviceViewModel::class.java.name)
                            }

                        }
                    }
                    else -> {
                        manageUnknownResponse(response, ActivateDeviceViewModel::class.java.name)
                    }
                }
            } catch (e: Exception) {
                // Exceptions, including a null response at !!, are logged with the crashlytics
                // flag set, progress is hidden, and the failure is sent as event 28204 with
                // e.message.
                LogManager().log(
                    ActivateDeviceViewModel::class.java.name,
                    e.message.toString(),
                    true,
                    LoggerUtils.LogLevel.ERROR
                )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                sendSingleEvent(
                    EmaExtraData(
                        28204,
                        e.message
                    )
                )
            }
        }
    }


}
