/*
 * Drives the screen that activates this device through a QR-based mobile-key request. loadData
 * asks the backend for a new request and passes its fields to the view. validarClaveMovilQr checks
 * whether that request has been resolved. On success, the private activarDispositivo registers the
 * device for the returned NIF, stores users and notices, opens a reference session, saves cookies
 * and preferences, and navigates to the activated-device screen. Each step runs inside
 * executeUseCase and reaches the view only through single events or navigation, and each KO
 * response carrying code "3500" is logged and turned into a restart event.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.activatedeviceclavemovilqr

import android.webkit.WebView

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.entities.ServerNoticeModelSimple
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.ObtenerClaveMovilQRModel
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConClaveModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestObtenerClaveMovilQRModel
import es.selbezo.dgc.domain.model.RequestValidarClaveMovilQRModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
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
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilQRUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilQRUseCase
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
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ActivateDeviceClaveMovilQrState
import es.selbezo.dgc.mobile.state.DeviceActivatedState
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.ui.wallet.ActivateDeviceViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Most constructor arguments are handed straight to BaseToolbarsViewModel; only those declared
 * private val are stored here. getValueFromKeyChainUseCase, getPreferencesUseCase,
 * savePreferencesUseCase and saveCookiesWww6UseCase are still used in activarDispositivo, which in
 * Kotlin means they are reached as members of the base class rather than as these parameters.
 */
class ActivateDeviceClaveMovilQrViewModel(
    private val obtenerClaveMovilQRUseCase: ObtenerClaveMovilQRUseCase,
    private val validarClaveMovilQRUseCase: ValidarClaveMovilQRUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val altaUsuarioConClaveUseCase: AltaUsuarioConClaveUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val saveTitularUseCase: SaveTitularUseCase,
    private val getAllNoticesUseCase: GetAllNoticesUseCase,
    private val preferencesManager: PreferencesManager,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,

    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    getTitularUseCase: GetTitularUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    validarPinUseCase: ValidarPinUseCase,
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
    readCookiesAppMovilUseCase : ReadCookiesAppMovilUseCase,
    getJwtUseCase : GetJwtUseCase
) : BaseToolbarsViewModel<ActivateDeviceClaveMovilQrState, HomeNavigator.Navigation>(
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
        readCookiesAppMovilUseCase,getJwtUseCase

) {

    // Starts as "es" and is overwritten by onStart with the app language. activarDispositivo reads
    // it when parsing users and when building DeviceActivatedState, so any read before that load
    // completes sees "es".
    private var idioma = "es"

    // The language read is wrapped in executeUseCase and the base result is returned right after
    // it, so the return value does not depend on that read.
    override fun onStart(inputState: EmaState<ActivateDeviceClaveMovilQrState>): Boolean {
        executeUseCase { idioma = preferencesManager.getLanguageApp() }
        return super.onStart(inputState)
    }

    // This view model never replaces the default state. Every result reaches the view through
    // single events or navigation.
    override fun createInitialViewState(): ActivateDeviceClaveMovilQrState {
        return ActivateDeviceClaveMovilQrState()
    }

    // Asks for a new QR mobile-key request with an empty string as its only argument. Progress is
    // shown before the call and hidden right after it, and hidden again in the catch, so the
    // spinner is cleared whether the call returns or throws.
    fun loadData() {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The result is cast to a nullable type, but the !! below means a null result
                // throws a NullPointerException. That exception lands in the catch and is reported
                // as 28304.
                val model =
                    obtenerClaveMovilQRUseCase.execute(RequestObtenerClaveMovilQRModel("")) as ResponseServiceModel?
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // A null respuesta also throws here and ends as 28304. Each field goes through
                // orEmpty, so a missing value reaches the view as "" rather than null.
                if (model!!.status.equals("OK")) {
                    val modelObtenerClaveMovilQR = ObtenerClaveMovilQRModel(
                        model.respuesta!!.timeStampAlta.orEmpty(),
                        model.respuesta!!.tokenClaveMovil.orEmpty(),
                        model.respuesta!!.codigoVerificacion.orEmpty(),
                        model.respuesta!!.qrscan.orEmpty(),
                        model.respuesta!!.deepLink.orEmpty()
                    )
                    // The model goes to the view under event code 146. Its timestamp and token are
                    // the two values that validarClaveMovilQr later expects back.
                    sendSingleEvent(EmaExtraData(146, modelObtenerClaveMovilQR))
                } else if (model.status.equals("KO")) {
                    // Code "3500" is logged at ERROR level and forwarded to crash reporting only
                    // when the response's crashlytics flag is "S". The server message is then sent
                    // with the restart event.
                    if (model.codigo_error == "3500") {
                        LogManager().log(
                            ActivateDeviceClaveMovilQrViewModel::class.java.name,
                            "${model.codigo_error}: ${model.mensaje}",
                            model.crashlytics == "S",
                            LoggerUtils.LogLevel.ERROR
                        )
                        sendSingleEvent(
                            EmaExtraData(
                                EVENT_REINICIAR_APP,
                                model.mensaje
                            )
                        )
                    } else {
                        // Any other KO code is left to the base class handler, with this class
                        // name as the log tag.
                        manageStandardKoResponse(
                            model,
                            ActivateDeviceClaveMovilQrViewModel::class.java.name
                        )
                    }
                } else {
                    // Covers a status that is neither "OK" nor "KO", including a null status,
                    // since equals on a null receiver is false.
                    manageUnknownResponse(
                        model,
                        ActivateDeviceClaveMovilQrViewModel::class.java.name
                    )
                }
            } catch (e: Exception) {
                // Progress is hidden first because the exception may come from the service call,
                // after the show event and before the hide event in the try block.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Exception types map to distinct codes: no internet gives 28302, timeout gives
                // 28301, host failure gives 28303, and anything else, including the null cases
                // above, gives 28304.
                if (e is NoInternetException) {
                    sendSingleEvent(EmaExtraData(28302))
                } else if (e is TimeoutException) {
                    sendSingleEvent(EmaExtraData(28301))
                } else if (e is HostException) {
                    sendSingleEvent(EmaExtraData(28303))
                } else {
                    sendSingleEvent(EmaExtraData(28304))
                }
            }
        }
    }

    // Checks with the backend whether the QR request identified by this token and timestamp has
    // been resolved. The request takes the token first, then the timestamp, then an empty string.
    // Unlike loadData, this method shows no progress itself, but it still hides progress on
    // failure.
    fun validarClaveMovilQr(timeStampAlta: String, tokenClaveMovil: String) {
        executeUseCase {
            try {
                // The cast is to a non-null type, so a null result throws at this point and is
                // reported by the catch as 28204, carrying the exception message.
                val model = validarClaveMovilQRUseCase.execute(
                    RequestValidarClaveMovilQRModel(
                        tokenClaveMovil,
                        timeStampAlta,
                        ""
                    )
                ) as ResponseServiceModel
                // On "OK", event 147 is sent before activation starts. The !! on respuesta and nif
                // means a response without a NIF throws here and ends in the catch. The response
                // cookies are passed on and become the www6 cookies in activarDispositivo.
                if (model.status.equals("OK")) {
                    sendSingleEvent(EmaExtraData(147))
                    activarDispositivo(model.respuesta!!.nif!!, model.cookies)

                } else if (model.status.equals("KO")) {
                    // The error code selects one of the mobile-key events. The server codes 28201
                    // to 28204 map to the technical-error event; these are the same numbers this
                    // method's catch sends for local failures. Codes 902022 and 902023 share the
                    // expired event, while 902020 gets its own event.
                    when (model.codigo_error) {
                        "3500" -> {
                            // This log uses ActivateDeviceViewModel as its tag rather than this
                            // class, so the entry appears under that name.
                            LogManager().log(
                                ActivateDeviceViewModel::class.java.name,
                                "${model.codigo_error}: ${model.mensaje}",
                                model.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    model.mensaje
                                )
                            )
                        }
                        "902024", "28201", "28202","28203", "28204"-> {
                            sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO))
                        }
                        "902022", "902023" -> {
                            sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_CADUCADA))
                        }
                        "902028" -> {
                            sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_PENDIENTE))
                        }
                        "902025" -> {
                            sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_REQUIERE_REGISTRO))
                        }
                        "902026" -> {
                            sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_RECHAZADA))
                        }
                        "902020" -> {
                            sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA))
                        }
                        else -> {
                            // A KO code not listed above goes to the standard base-class handling.
                            manageStandardKoResponse(
                                model,
                                ActivateDeviceViewModel::class.java.name
                            )
                        }
                    }
                } else {
                    // Covers a status that is neither "OK" nor "KO".
                    manageUnknownResponse(
                        model,
                        ActivateDeviceViewModel::class.java.name
                    )
                }
            } catch (e: Exception) {
                // Every exception is logged at ERROR level with crash reporting forced on. Server
                // KO responses, by contrast, follow their own crashlytics flag.
                LogManager().log(
                    ActivateDeviceClaveMovilQrViewModel::class.java.name,
                    e.message.toString(),
                    true,
                    LoggerUtils.LogLevel.ERROR
                )
                // Progress is hidden in case an earlier step showed it; the hide event is sent
                // whether or not a spinner is visible.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // These codes differ from loadData's: no internet gives 28202, timeout gives
                // 28201, host failure gives 28203, and any other failure gives 28204 together with
                // the exception message.
                if (e is NoInternetException) {
                    sendSingleEvent(
                        EmaExtraData(
                            28202
                        )
                    )
                } else if (e is TimeoutException) {
                    sendSingleEvent(
                        EmaExtraData(
                            28201
                        )
                    )
                } else if (e is HostException) {
                    sendSingleEvent(
                        EmaExtraData(
                            28203
                        )
                    )
                } else {
                    sendSingleEvent(
                        EmaExtraData(
                            28204, e.message
                        )
                    )
                }
            }
        }
    }

    // Registers this device for the validated NIF and, on success, signs the user in and moves to
    // the activated screen. Unlike the two public methods, it has no try/catch of its own, so any
    // exception thrown here, including those from the !! and unchecked casts, is left to
    // executeUseCase. The progress shown at its start is hidden only by the final line.
    private fun activarDispositivo(nif: String, cookiesWww6: String) {
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // Each stored notice is wrapped one-to-one in ServerNoticeModelSimple, so the
            // registration request carries every local notice. An empty store sends an empty list.
            val notices = getAllNoticesUseCase.execute(Unit) as List<NoticeModel>
            val newNoticesList = mutableListOf<ServerNoticeModelSimple>()
            notices.forEach { notice ->
                newNoticesList.add(
                    ServerNoticeModelSimple(notice)
                )
            }
            // The device identifier and password are read from the keychain under fixed keys. The
            // casts require both values to be non-null strings.
            val idDevice = getValueFromKeyChainUseCase.execute("id_device_key") as String
            val passwordDevice =
                getValueFromKeyChainUseCase.execute("pasword_device_key") as String
            // The registration request combines the NIF, the device credentials, the cookies from
            // the validation response, the flag "S" and the notice list. A null result fails the
            // !! on the next line.
            val modelUsuarioConClave =
                altaUsuarioConClaveUseCase.execute(
                    RequestAltaUsuarioConClaveModel(
                        nif,
                        idDevice,
                        passwordDevice,
                        cookiesWww6,
                        "S",
                        newNoticesList
                    )
                ) as ResponseServiceModel?
            if (modelUsuarioConClave!!.status.equals("OK")) {
                // The NIF is saved as titular before the users are parsed or stored.
                saveTitularUseCase.execute(nif)
                // A null respuesta gives an empty list, so saveUsersUseCase still runs, just with
                // nothing to store.
                val usersList = if (modelUsuarioConClave.respuesta != null) {
                    AuthenticationUtils(idioma).getUserFromRespuesta(
                        modelUsuarioConClave.respuesta!!
                    )
                } else {
                    mutableListOf<UserModel>()
                }
                when {
                    modelUsuarioConClave.status.equals("OK") -> {
                        // Users are saved first, and then the notices from the response are
                        // synced. A null avisos is passed through as it is.
                        saveUsersUseCase.execute(usersList)
                        val resultSaveNotices = syncNoticesUseCase.execute(
                            modelUsuarioConClave.respuesta?.avisos
                        )
                        // A "KO" from the notice sync raises generic error 30215, but activation
                        // continues regardless.
                        if (resultSaveNotices == "KO") {
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_GENERIC_ERROR,
                                    30215
                                )
                            )
                        }
                        // The user is read back by NIF after saving. If none is found, this branch
                        // ends with no navigation and no event other than the final hide-progress.
                        val userModel = getUserByNifUseCase.execute(nif) as UserModel?
                        if (userModel != null) {
                            val nifPas = userModel.nif
                            // The reference login sends the stored user's NIF, the user's
                            // reference hashed with SHA-512, and two empty strings. The non-null
                            // cast means a null result throws.
                            val modelInicioReferencia =
                                inicioSesionReferenciaUseCase.execute(
                                    RequestInicioSesionReferenciaModel(
                                        nifPas,
                                        applyHashWithSHAUseCase.execute(
                                            ApplyHashWithSHAUseCase.Input(
                                                "SHA-512",
                                                userModel.referencia
                                            )
                                        ) as String,
                                        "",
                                        ""
                                    )
                                ) as ResponseServiceModel
                            // A successful login is still logged, at DEBUG level, together with
                            // whatever code and message came back.
                            if (modelInicioReferencia.status.equals("OK")) {
                                LogManager().log(
                                    ActivateDeviceViewModel::class.java.name,
                                    "${modelInicioReferencia.codigo_error}: ${modelInicioReferencia.mensaje}",
                                    modelInicioReferencia.crashlytics == "S",
                                    LoggerUtils.LogLevel.DEBUG
                                )
                                // Cookies in the response are joined by ";;". For example,
                                // "a=1;;b=2" splits into ["a=1", "b=2"], which
                                // CookiesUtils.obtenerCookies then turns into the value saved as
                                // www9.
                                val cookiesList = modelInicioReferencia.cookies.split(";;")
                                saveCookiesWww9UseCase.execute(
                                    CookiesUtils.obtenerCookies(cookiesList)
                                )
                                // The cookies from the validation response go through the same
                                // split and conversion and are stored as www6.
                                val cookiesWww6List =
                                    cookiesWww6.split(
                                        ";;"
                                    )
                                saveCookiesWww6UseCase.execute(
                                    CookiesUtils.obtenerCookies(
                                        cookiesWww6List
                                    )
                                )
                                // An empty string is stored for www12, so no www12 cookie carries
                                // over from an earlier session.
                                saveCookiesWww12UseCase.execute("")
                                // The current preferences are read so that the active-user fields
                                // being kept can be copied into the update below.
                                val modelPreferences =
                                    getPreferencesUseCase.execute(Unit) as PreferencesModel
                                val auxPreferencesActiveUserModel =
                                    modelPreferences.preferencesActiveUserModel
                                // savePreferencesUseCase receives a transform over the stored
                                // preferences, and only preferencesActiveUserModel is replaced.
                                savePreferencesUseCase.execute {
                                    // New active user NIF; the next three fields are kept and the two after them cleared
                                    it.copy(
                                        preferencesActiveUserModel = auxPreferencesActiveUserModel.copy(
                                            nif,
                                            auxPreferencesActiveUserModel.component2(),
                                            auxPreferencesActiveUserModel.component3(),
                                            auxPreferencesActiveUserModel.component4(),
                                            "",
                                            ""
                                        )
                                    )
                                }
                                // Client certificates are cleared in both BaseActivity and the
                                // WebView. Afterwards the WebView asks for a client certificate
                                // again instead of reusing an earlier choice.
                                BaseActivity.clearCertificates()
                                WebView.clearClientCertPreferences(null)
                                // The toolbar is refreshed before navigating, and
                                // DeviceActivatedState receives the stored user, the current
                                // language and true.
                                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                navigate(
                                    HomeNavigator.Navigation.ClaveMovilActivateDeviceToDeviceActivated(
                                        DeviceActivatedState(
                                            userModel,
                                            idioma,
                                            true
                                        )
                                    )
                                )
                            } else if (modelInicioReferencia.status.equals("KO")) {
                                // A KO from the reference login follows the same "3500" restart
                                // rule; other codes go to the standard handler.
                                if (modelInicioReferencia.codigo_error == "3500") {
                                    LogManager().log(
                                        ActivateDeviceViewModel::class.java.name,
                                        "${modelInicioReferencia.codigo_error}: ${modelInicioReferencia.mensaje}",
                                        modelInicioReferencia.crashlytics == "S",
                                        LoggerUtils.LogLevel.ERROR
                                    )
                                    sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_REINICIAR_APP,
                                            modelInicioReferencia.mensaje
                                        )
                                    )
                                } else {
                                    manageStandardKoResponse(
                                        modelInicioReferencia,
                                        ActivateDeviceViewModel::class.java.name
                                    )
                                }
                            } else {
                                // Covers a reference-login status that is neither "OK" nor "KO".
                                manageUnknownResponse(
                                    modelInicioReferencia,
                                    ActivateDeviceViewModel::class.java.name
                                )
                            }
                        }
                    }
                    modelUsuarioConClave.status.equals("KO") -> {
                        if (modelUsuarioConClave.codigo_error == "3500") {
                            LogManager().log(
                                ActivateDeviceViewModel::class.java.name,
                                "${modelUsuarioConClave.codigo_error}: ${modelUsuarioConClave.mensaje}",
                                modelUsuarioConClave.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    modelUsuarioConClave.mensaje
                                )
                            )
                        } else {
                            manageStandardKoResponse(
                                modelUsuarioConClave,
                                ActivateDeviceViewModel::class.java.name
                            )
                        }
                    }
                    else -> {
                        manageUnknownResponse(
                            modelUsuarioConClave,
                            ActivateDeviceViewModel::class.java.name
                        )
                    }
                }
            } else if (modelUsuarioConClave.status.equals("KO")) {
                // A registration KO has three outcomes: "3500" logs and sends the restart event,
                // "2" sends the device-limit event with the server message, and any other code
                // goes to standard handling.
                if (modelUsuarioConClave.codigo_error == "3500") {
                    LogManager().log(
                        ActivateDeviceViewModel::class.java.name,
                        "${modelUsuarioConClave.codigo_error}: ${modelUsuarioConClave.mensaje}",
                        modelUsuarioConClave.crashlytics == "S",
                        LoggerUtils.LogLevel.ERROR
                    )
                    sendSingleEvent(
                        EmaExtraData(
                            EVENT_REINICIAR_APP,
                            modelUsuarioConClave.mensaje
                        )
                    )
                } else if (modelUsuarioConClave.codigo_error == "2") {
                    sendSingleEvent(
                        EmaExtraData(
                            EVENT_MAX_DEVICES_NUMBER,
                            modelUsuarioConClave.mensaje
                        )
                    )
                } else {
                    manageStandardKoResponse(
                        modelUsuarioConClave,
                        ActivateDeviceViewModel::class.java.name
                    )
                }
            } else {
                // Covers a registration status that is neither "OK" nor "KO".
                manageUnknownResponse(
                    modelUsuarioConClave,
                    ActivateDeviceViewModel::class.java.name
                )
            }
            // This runs at the end of every branch that finishes without an exception, including
            // the one that navigates, so the progress shown at the start is hidden.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // The idioma parameter shadows the field, so navigation uses the caller's value.
    // tenemosTitular is always false on this route.
    fun goToUserIdentify(idioma: String) {
        executeUseCase{
            navigate(
                HomeNavigator.Navigation.ClaveMovilActivateDeviceToIdentifyUser(
                    IdentifyUserState(idiomaApp = idioma, tenemosTitular = false)
                )
            )
        }
    }

    // The override is left empty, so this screen makes no toolbar changes here.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }
}
