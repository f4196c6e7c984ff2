/*
 * Drives the Clave Móvil device-activation screen: it requests a Clave Móvil challenge, validates
 * the user's answer, registers the device with the server and then routes to the next screen. The
 * flow runs loadData, then validarClaveMovil, which on success calls the private
 * activarDispositivo. activarDispositivo splits on tenemosTitular: with a holder already stored it
 * saves the returned users and goes to the reference-result screen; otherwise it saves the holder,
 * does a reference-based login and goes to the device-activated screen. activarPorSms and
 * goToClavePinMovil are separate exits to the SMS/PIN routes. Every outcome reaches the view as a
 * single event, an event id with an optional payload, or as a navigate call.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.activatedeviceclavemovil

import android.webkit.WebView

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.commons.utils.generateRandomCode
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.ServerNoticeModelSimple
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.ObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConClaveModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.RequestValidarClaveMovilModel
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
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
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
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_MAX_DEVICES_NUMBER
import es.selbezo.dgc.mobile.EVENT_OBTENER_CLAVE_MOVIL_KO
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
import es.selbezo.dgc.mobile.EVENT_STOP_TIMER_VALIDAR_CLAVE_MOVIL
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ActivateDeviceClaveMovilState
import es.selbezo.dgc.mobile.state.ActivateDeviceState
import es.selbezo.dgc.mobile.state.ClavePinSmsLoginState
import es.selbezo.dgc.mobile.state.DeviceActivatedState
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.identifyuser.IdentifyUserViewModel
import es.selbezo.dgc.mobile.ui.wallet.ActivateDeviceViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Only some constructor use cases are kept as private properties; the rest are only forwarded to
 * BaseToolbarsViewModel. The body still calls getPreferencesUseCase, savePreferencesUseCase,
 * getValueFromKeyChainUseCase and saveCookiesWww6UseCase, which are not properties here, so those
 * calls resolve to members of the base class. manageStandardKoResponse and manageUnknownResponse,
 * used for the fallback branches, also come from the base.
 */
class ActivateDeviceClaveMovilViewModel(
    private val obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    private val validarClaveMovilUseCase: ValidarClaveMovilUseCase,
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
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val obtenerPinUseCase: ObtenerPinUseCase,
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
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : BaseToolbarsViewModel<ActivateDeviceClaveMovilState, HomeNavigator.Navigation>(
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

    // Language code passed to AuthenticationUtils and put into the navigation states. It stays
    // "es" until the assignment in onStart has run.
    private var idioma = "es"

    // Each new screen instance starts from a default ActivateDeviceClaveMovilState; nothing in
    // this class updates it later.
    override fun createInitialViewState() = ActivateDeviceClaveMovilState()

    // Left empty, so this screen adds nothing to the main activity's toolbars.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {}

    // Reads the app language from PreferencesManager inside executeUseCase and then returns
    // whatever the base onStart returns. Any code that reads idioma before that read has completed
    // sees the default "es".
    override fun onStart(inputState: EmaState<ActivateDeviceClaveMovilState>): Boolean {
        executeUseCase {
            idioma = preferencesManager.getLanguageApp()
        }
        return super.onStart(inputState)
    }

    // First step of the flow. It asks the server for a Clave Móvil challenge using the Www12
    // cookies and, on OK, hands the token and verification code to the screen. Server KO codes and
    // thrown exceptions are each turned into a distinct event.
    fun loadData(
        cookiesWww12: String,
        nif: String,
    ) {
        executeUseCase {
            runCatching {
                // Progress is shown before the network call. It is hidden at 228 once the call
                // returns, or at 273 if the call throws, so the spinner never stays on.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The base challenge is requested without the extra-identifier variant:
                // isIdsAdicionalesDesafio is false and idsAdicionalesDesafio is empty.
                val responseClaveMovil = obtenerClaveMovilUseCase.execute(
                    RequestObtenerClaveMovilModel(
                        cookiesWww12 = cookiesWww12,
                        isIdsAdicionalesDesafio = false,
                        idsAdicionalesDesafio = ""
                    )
                )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // A null response makes the !! throw a NullPointerException. runCatching catches
                // it, so it ends in the else branch of onFailure and the screen gets event 28104.
                when (responseClaveMovil!!.status) {
                    "OK" -> {
                        // A missing token or verification code becomes an empty string rather than
                        // failing, so the model is built even when respuesta carries only part of
                        // the data. A null respuesta still throws at the !!.
                        val tokenClaveMovil = responseClaveMovil.respuesta!!.tokenClaveMovil ?: ""
                        val codigoVerificacion = responseClaveMovil.respuesta!!.codigoVerificacion ?: ""

                        // The model starts with a blank UserModel, an empty idsAdicionalesDesafio and
                        // cualTitular set to 0.
                        val claveMovilModel = ObtenerClaveMovilModel(
                            tokenClaveMovil = tokenClaveMovil,
                            codigoVerificacion = codigoVerificacion,
                            nif = nif,
                            cookiesWww12 = cookiesWww12,
                            idsAdicionalesDesafio = "",
                            activeUser = UserModel(),
                            cualTitular = 0
                        )
                        // The screen gets the built model as the payload of event id 148, which it
                        // uses to continue the challenge.
                        sendSingleEvent(EmaExtraData(148, claveMovilModel))
                    }

                    "KO" -> {
                        // KO responses are split three ways. For code "3500" the error is logged,
                        // with the crashlytics field equal to "S" as the logger's flag, and the
                        // screen is told to restart the app with the server message.
                        if (responseClaveMovil.codigo_error == "3500") {
                            LogManager().log(
                                ActivateDeviceClaveMovilViewModel::class.java.name,
                                "${responseClaveMovil.codigo_error}: ${responseClaveMovil.mensaje}",
                                responseClaveMovil.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    responseClaveMovil.mensaje
                                )
                            )
                        } else if (responseClaveMovil.codigo_error == "1025" || responseClaveMovil.codigo_error == "1026" || responseClaveMovil.codigo_error == "1027" || responseClaveMovil.codigo_error == "196" || responseClaveMovil.codigo_error == "666") {
                            manageStandardKoResponse(responseClaveMovil, ActivateDeviceClaveMovilViewModel::class.java.name)
                        } else {
                            sendSingleEvent(EmaExtraData(EVENT_OBTENER_CLAVE_MOVIL_KO, responseClaveMovil))
                        }
                    }

                    else -> manageUnknownResponse(responseClaveMovil, ActivateDeviceClaveMovilViewModel::class.java.name)
                }

            }.onFailure {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // Each exception type maps to its own numeric event with no payload. For example,
                // a NoInternetException yields 28102, and any type not listed, such as the
                // NullPointerException from a !!, yields 28104.
                when (it) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(28102))
                    }

                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(28101))
                    }

                    is HostException -> {
                        sendSingleEvent(EmaExtraData(28103))
                    }

                    else -> {
                        sendSingleEvent(EmaExtraData(28104))
                    }
                }
            }
        }
    }

    // Second step, which checks whether the Clave Móvil request identified by tokenClaveMovil has
    // been answered. Most parameters are not used here; they are passed through unchanged to
    // activarDispositivo, which needs them to build the next screen's state.
    fun validarClaveMovil(
        tenemosTitular: Boolean,
        cookiesWww12: String, nif: String,
        tokenClaveMovil: String, continueToSubmitDeclaration: Boolean,
        ejercicio: String,
        activadoAppClave: Boolean,
        accion: String,
        idElemento: String,
        declaraciones: List<DeclaracionModel>,
        payType: String,
        declaracion: DeclaracionModel
    ) {
        executeUseCase {
            runCatching {
                // The same extra-identifier flags as in loadData are used: false and an empty
                // string.
                val responseValidarClaveMovil = validarClaveMovilUseCase.execute(
                    RequestValidarClaveMovilModel(
                        cookiesWww12 = cookiesWww12,
                        tokenClaveMovil = tokenClaveMovil,
                        nif = nif,
                        isIdsAdicionalesDesafio = false,
                        idsAdicionalesDesafio = ""
                    )
                )
                when (responseValidarClaveMovil!!.status) {
                    "OK" -> {
                        // On OK the screen is first told to stop its validation timer, before the
                        // activation starts.
                        sendSingleEvent(EmaExtraData(EVENT_STOP_TIMER_VALIDAR_CLAVE_MOVIL))
                        // This local nif shadows the parameter, so the value passed on is the one
                        // the server returns, not the one the caller supplied. If respuesta or its
                        // nif is null the !! throws, which lands in onFailure and the screen gets
                        // event 28204.
                        val nif = responseValidarClaveMovil.respuesta!!.nif!!
                        // The cookies returned by the validation response are passed on as
                        // activarDispositivo's cookiesWww6.
                        activarDispositivo(
                            nif,
                            responseValidarClaveMovil.cookies,
                            tenemosTitular, continueToSubmitDeclaration, ejercicio,activadoAppClave,accion,idElemento,declaraciones,payType,declaracion
                        )
                    }

                    "KO" -> {
                        // Each listed KO code maps to its own screen event. For example, "902022"
                        // and "902023" both give EVENT_PETICION_CLAVE_MOVIL_CADUCADA, and "28201"
                        // gives EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO. Codes not listed fall
                        // through to the base standard handling.
                        when (responseValidarClaveMovil.codigo_error) {

                            "3500" -> {
                                LogManager().log(
                                    ActivateDeviceViewModel::class.java.name,
                                    "${responseValidarClaveMovil.codigo_error}: ${responseValidarClaveMovil.mensaje}",
                                    responseValidarClaveMovil.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        responseValidarClaveMovil.mensaje
                                    )
                                )
                            }

                            "902022", "902023" -> {
                                sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_CADUCADA))
                            }

                            "902024", "28201", "28202", "28203", "28204" -> {
                                sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO))
                            }

                            "902020" -> {
                                sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA))
                            }

                            "902025" -> {
                                sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_REQUIERE_REGISTRO))
                            }

                            "902026" -> {
                                sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_RECHAZADA))
                            }
                            "902028" -> {
                                sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_PENDIENTE))
                            }

                            else -> manageStandardKoResponse(responseValidarClaveMovil, ActivateDeviceViewModel::class.java.name)
                        }
                    }

                    else -> manageUnknownResponse(responseValidarClaveMovil, ActivateDeviceViewModel::class.java.name)
                }

            }.onFailure {
                // Any exception, including a failed !!, is logged with the reporting flag set to
                // true. The screen then gets a hide-progress event and event 28204 carrying the
                // exception message, whatever the exception type.
                LogManager().log(
                    ActivateDeviceViewModel::class.java.name,
                    it.message.toString(),
                    true,
                    LoggerUtils.LogLevel.ERROR
                )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                sendSingleEvent(EmaExtraData(28204, it.message))
            }
        }
    }

    // Registers the device for nif through altaUsuarioConClaveUseCase and branches on
    // tenemosTitular. When true, the stored users are updated and the flow goes to the
    // reference-result screen. When false, the holder is stored, a reference login is made, the
    // session cookies and active user are saved and the flow goes to the device-activated screen.
    private fun activarDispositivo(
        nif: String, cookiesWww6: String, tenemosTitular: Boolean, continueToSubmitDeclaration: Boolean,
        ejercicio: String,
        activadoAppClave: Boolean,
        accion: String,
        idElemento: String,
        declaraciones: List<DeclaracionModel>, payType:String,declaracion: DeclaracionModel
    ) {
        // This block has no runCatching of its own. An exception from a use case or a !! here is
        // not mapped to a screen event by this method, and the hide-progress at 614 is then
        // skipped.
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            preferencesManager.getPreferences()
            val getPreferences = getPreferencesUseCase.execute(Unit)
            val userNif = getPreferences.preferencesActiveUserModel.activeUserNif
            // Every locally stored notice is wrapped as a ServerNoticeModelSimple. The list only
            // goes into the request when tenemosTitular is false.
            val avisosDisponibles = getAllNoticesUseCase.execute(Unit)
            val serverNoticeModelSimpleList = mutableListOf<ServerNoticeModelSimple>()
            for (notice in avisosDisponibles){
                serverNoticeModelSimpleList.add(ServerNoticeModelSimple(notice))
            }
            // Notices are only sent when registering a new holder
            val responseAltaUsuario = altaUsuarioConClaveUseCase.execute(
                RequestAltaUsuarioConClaveModel(
                    nif,
                    getValueFromKeyChainUseCase.execute("id_device_key"),
                    getValueFromKeyChainUseCase.execute("pasword_device_key"),
                    cookiesWww6 = cookiesWww6,
                    if (!tenemosTitular) "S" else null,
                    if (!tenemosTitular) serverNoticeModelSimpleList else null
                )
            )

            // A null registration response throws at the !! before any branch runs.
            when (responseAltaUsuario!!.status) {
                "OK" -> {
                    // An existing holder is present, so the response's users replace the stored
                    // ones and the flow goes to the reference result instead of logging in.
                    if(tenemosTitular) {
                        // users stays an empty list if respuesta is null; only a non-null
                        // respuesta is converted, with AuthenticationUtils built for the current
                        // idioma.
                        var users: List<UserModel> = arrayListOf()
                        responseAltaUsuario.respuesta?.let {
                            val authenticationUtils = AuthenticationUtils(idioma)
                            users = authenticationUtils.getUserFromRespuesta(responseAltaUsuario.respuesta!!)
                        }
                        saveUsersUseCase.execute(users)

                        // SINCRONIZAR AVISOS
                        val error = syncNoticesUseCase.execute(responseAltaUsuario.respuesta?.avisos)
                        // A notice-sync result of "KO" only raises a generic error event with id
                        // 30215; the flow still goes on to refresh the toolbar and navigate.
                        if (error == "KO") {
                            sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                        }
                        sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                        // This !! throws if respuesta is null, even though the user extraction
                        // above tolerated a null respuesta.
                        val nifConyuge = responseAltaUsuario.respuesta!!.nifConyuge
                        // The name and reference shown on the next screen come from the first user
                        // in the converted list.
                        val nameUser = users[0].nombrePrintable
                        val referencia = users[0].referencia
                        val language = idioma
                        // Counts the users read back from the database after the save at 429. For
                        // example, if exactly one user is stored, singleUser is true.
                        val singleUser = getUsersFromDbUseCase.execute(Unit).size == 1

                        // The positional false values and the empty string are fixed for this
                        // route; the caller's values are passed through by name.
                        val data = GetReferenceResultState(nameUser, nif, referencia, nifConyuge, false,continueToSubmitDeclaration,
            ejercicio,
            false,
            false,
            language,
            singleUser,
            "",
            activadoAppClave = activadoAppClave,
            accion = accion,
            idElemento = idElemento,
            declaraciones = declaraciones,
            declaracion = declaracion,
            payType=payType)
                        // After this navigation the block still reaches 614 and sends the
                        // hide-progress event.
                        navigate(HomeNavigator.Navigation.ActivateDeviceClaveMovilToReferenceResult(data))

                    }else{

                        // Guardar el Titular
                        saveTitularUseCase.execute(nif)

                        // Same conversion as at 424; saveTitularUseCase has already run with the
                        // activated nif by this point.
                        var users: List<UserModel> = arrayListOf()
                        responseAltaUsuario.respuesta?.let {
                            val authenticationUtils = AuthenticationUtils(idioma)
                            users = authenticationUtils.getUserFromRespuesta(responseAltaUsuario.respuesta!!)
                        }

                        when (responseAltaUsuario.status) {
                            "OK" -> {
                                // The returned users are saved before the login below, because
                                // getUserByNifUseCase reads the holder back from storage.
                                saveUsersUseCase.execute(users)

                                // SINCRONIZAR AVISOS
                                val error = syncNoticesUseCase.execute(responseAltaUsuario.respuesta?.avisos)
                                // As at 433, a "KO" from the notice sync only raises event 30215
                                // and does not stop the login.
                                if (error == "KO") {
                                    sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                                }

                                // INICIO SESION FUERTE
                                getUserByNifUseCase.execute(nif)?.let { userLogin ->
                                    val nifInicioSesion = userLogin.nif
                                    // The stored reference is never sent as plain text: it is
                                    // SHA-512 hashed by applyHashWithSHAUseCase, and the !! at the
                                    // request throws if the hash comes back null. If
                                    // getUserByNifUseCase returns null, the whole login block is
                                    // skipped and no navigation happens.
                                    val referenciaInicioSesion = userLogin.referencia
                                    val digestSHA512 = applyHashWithSHAUseCase.execute(
                                        ApplyHashWithSHAUseCase.Input(
                                            "SHA-512",
                                            referenciaInicioSesion
                                        )
                                    )
                                    // Reference-based login with the hashed reference; the last
                                    // two request fields are sent empty.
                                    val responseInicioSesionFuerte = inicioSesionReferenciaUseCase.execute(
                                        RequestInicioSesionReferenciaModel(
                                            nifInicioSesion,
                                            digestSHA512!!,
                                            "",
                                            ""
                                        )
                                    )

                                    when (responseInicioSesionFuerte.status) {
                                        "OK" -> {
                                            // A successful login is still logged, at DEBUG level,
                                            // with the server's code and message.
                                            LogManager().log(
                                                ActivateDeviceViewModel::class.java.name,
                                                "${responseInicioSesionFuerte.codigo_error}: ${responseInicioSesionFuerte.mensaje}",
                                                responseInicioSesionFuerte.crashlytics == "S",
                                                LoggerUtils.LogLevel.DEBUG
                                            )

                                            // The login response's cookie string is split on the
                                            // ";;" separator before CookiesUtils.obtenerCookies
                                            // reduces it. For example, "a=1;;b=2" becomes ["a=1",
                                            // "b=2"]. The result is stored as the Www9 cookies.
                                            val cookiesItem = responseInicioSesionFuerte.cookies.split(";;")
                                            val cookiesWww9 = CookiesUtils.obtenerCookies(cookiesItem)
                                            saveCookiesWww9UseCase.execute(cookiesWww9)
                                            // The Www6 cookies are the ones returned by
                                            // validarClaveMovil, passed in as the cookiesWww6
                                            // parameter. They go through the same split and
                                            // reduction; the local val on the next line shadows
                                            // that parameter.
                                            val cookiesItemWww6 = cookiesWww6.split(";;")
                                            val cookiesWww6 = CookiesUtils.obtenerCookies(cookiesItemWww6)
                                            saveCookiesWww6UseCase.execute(cookiesWww6)
                                            // The Www12 cookies are cleared to an empty string
                                            // once the Www6 and Www9 session cookies are stored.
                                            saveCookiesWww12UseCase.execute("")
                                            // Reads the current preferences and writes back a copy
                                            // that differs only in activeUserNif, which is set to
                                            // the activated nif. All other preference fields are
                                            // kept as read.
                                            val preferencias = getPreferencesUseCase.execute(Unit)
                                            savePreferencesUseCase.execute {
                                                preferencias.copy(
                                                    preferencesActiveUserModel = preferencias.preferencesActiveUserModel.copy(
                                                        activeUserNif = nif
                                                    )
                                                )
                                            }
                                            // Certificates held by BaseActivity and the WebView's
                                            // remembered client-certificate choices are cleared;
                                            // with a null callback,
                                            // WebView.clearClientCertPreferences gives no
                                            // completion notice.
                                            BaseActivity.clearCertificates()
                                            WebView.clearClientCertPreferences(null)
                                            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                            val language = idioma
                                            // The final true is a fixed flag for this route into
                                            // the device-activated screen.
                                            val data = DeviceActivatedState(userLogin, language, true)
                                            navigate(HomeNavigator.Navigation.ActivateDeviceClaveMovilToDeviceActivated(data))

                                        }
                                        "KO" -> {
                                            // A login KO with "3500" logs and asks for an app
                                            // restart; any other code goes to the base standard
                                            // handling.
                                            when (responseInicioSesionFuerte.codigo_error) {
                                                "3500" -> {
                                                    LogManager().log(
                                                        ActivateDeviceViewModel::class.java.name,
                                                        "${responseInicioSesionFuerte.codigo_error}: ${responseInicioSesionFuerte.mensaje}",
                                                        responseInicioSesionFuerte.crashlytics == "S",
                                                        LoggerUtils.LogLevel.ERROR
                                                    )
                                                    sendSingleEvent(
                                                        EmaExtraData(
                                                            EVENT_REINICIAR_APP,
                                                            responseInicioSesionFuerte.mensaje
                                                        )
                                                    )
                                                }

                                                else -> manageStandardKoResponse(responseInicioSesionFuerte, ActivateDeviceViewModel::class.java.name)
                                            }
                                        }

                                        else -> manageUnknownResponse(responseInicioSesionFuerte, ActivateDeviceViewModel::class.java.name)
                                    }
                                }
                            }

                            "KO" -> {
                                // KO handling for the registration response inside the new-holder
                                // path.
                                when (responseAltaUsuario.codigo_error) {
                                    "3500" -> {
                                        LogManager().log(
                                            ActivateDeviceViewModel::class.java.name,
                                            "${responseAltaUsuario.codigo_error}: ${responseAltaUsuario.mensaje}",
                                            responseAltaUsuario.crashlytics == "S",
                                            LoggerUtils.LogLevel.ERROR
                                        )
                                        sendSingleEvent(
                                            EmaExtraData(
                                                EVENT_REINICIAR_APP,
                                                responseAltaUsuario.mensaje
                                            )
                                        )
                                    }

                                    else -> manageStandardKoResponse(responseAltaUsuario, ActivateDeviceViewModel::class.java.name)
                                }
                            }

                            else -> manageUnknownResponse(responseAltaUsuario, ActivateDeviceViewModel::class.java.name)
                        }
                    }
                }

                "KO" -> {
                    // Registration KO handling. "3500" leads to an app restart and "2" sends
                    // EVENT_MAX_DEVICES_NUMBER with the server message; any other code goes to the
                    // base standard handling.
                    when (responseAltaUsuario.codigo_error) {
                        "3500" -> {
                            LogManager().log(
                                ActivateDeviceViewModel::class.java.name,
                                "${responseAltaUsuario.codigo_error}: ${responseAltaUsuario.mensaje}",
                                responseAltaUsuario.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    responseAltaUsuario.mensaje
                                )
                            )
                        }

                        "2" -> {
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_MAX_DEVICES_NUMBER,
                                    responseAltaUsuario.mensaje
                                )
                            )
                        }

                        else -> manageStandardKoResponse(responseAltaUsuario, ActivateDeviceViewModel::class.java.name)
                    }
                }

                else -> manageUnknownResponse(responseAltaUsuario, ActivateDeviceViewModel::class.java.name)
            }
            // Sent once the block has run through any branch, including after a navigate call.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }


    // Separate route that activates by SMS instead of Clave Móvil. It requests an SMS PIN from the
    // server and then opens the activate-device screen with the generated code. The idioma
    // parameter shadows the field, so the caller's language is used, not the one loaded in
    // onStart.
    fun activarPorSms(
        nif: String,
        date: String,
        support: String,
        azul: String,
        fechaNie: String,
        idioma: String,
        cookiesWww12: String
    ) {
        executeUseCase {
            runCatching {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                // The full generated code is passed on as codigo, while only its first four
                // characters go to the server as the PIN. take(4) returns the whole string if it
                // is shorter than four characters.
                val randomCode = generateRandomCode
                val pin = randomCode.take(4)
                // Positional request fields: the first is "S", then the PIN, with "json" as the
                // format and "SMS" as the channel. The remaining values are fixed empties, nulls
                // and false flags.
                val responseObtenerPin = obtenerPinUseCase.execute(
                    RequestObtenerPinModel(
                        "S",
                        pin,
                        "json",
                        "SMS",
                        null,
                        cookiesWww12,
                        "",
                        "",
                        false,
                        false,
                        ""
                    )
                )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                when (responseObtenerPin!!.status) {
                    "OK" -> {
                        // A server message is shown only when visible is "S". The crashlytics
                        // field then picks the event: "S" shows it as an error, anything else as a
                        // notice. Navigation follows either way.
                        if (responseObtenerPin.visible == "S") {
                            if (responseObtenerPin.crashlytics == "S") {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_SERVER_MESSAGE_ERROR,
                                        responseObtenerPin.mensaje
                                    )
                                )
                            } else {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_SERVER_MESSAGE_AVISO,
                                        responseObtenerPin.mensaje
                                    )
                                )
                            }
                        }
                        // The date wins when it is not empty. For example, date = "" and support =
                        // "X" gives datoContraste = "X".
                        val datoContraste = if (date != "") date else support
                        // "10" is chosen only when azul and fechaNie are both empty; if either has
                        // text the value is "0".
                        val tipoAutenticacionServicio =
                            if (azul.isEmpty() && fechaNie.isEmpty()) "10" else "0"
                        // On this route registradoEnClave is true and both activation flags are
                        // false. The Clave Móvil token and verification code are sent empty
                        // because no Clave Móvil request was made. The phone number comes from
                        // respuesta!!, which throws and reaches onFailure if respuesta is null.
                        goToActivateDevice(
                            nif,
                            cookiesWww12,
                            datoContraste,
                            tipoAutenticacionServicio,
                            true,
                            false,
                            false,
                            randomCode,
                            responseObtenerPin.respuesta!!.movil,
                            idioma,
                            "",
                            ""
                        )
                    }

                    "KO" -> {
                        // KO handling for the PIN request, logged under IdentifyUserViewModel's
                        // class name.
                        when (responseObtenerPin.codigo_error) {
                            "3500" -> {
                                LogManager().log(
                                    IdentifyUserViewModel::class.java.name,
                                    "${responseObtenerPin.codigo_error}: ${responseObtenerPin.mensaje}",
                                    responseObtenerPin.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        responseObtenerPin.mensaje
                                    )
                                )
                            }

                            else -> manageStandardKoResponse(responseObtenerPin, IdentifyUserViewModel::class.java.name)
                        }
                    }

                    else -> manageUnknownResponse(responseObtenerPin, IdentifyUserViewModel::class.java.name)
                }

            }.onFailure {
                // Every failure is logged with the reporting flag set to true. The progress is
                // hidden and the exception type is mapped to 23602, 23601, 23603 or 23604, each
                // sent with the exception message.
                LogManager().log(
                    IdentifyUserViewModel::class.java.name,
                    it.message.toString(),
                    true,
                    LoggerUtils.LogLevel.ERROR
                )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                when (it) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(23602, it.message))
                    }

                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(23601, it.message))
                    }

                    is HostException -> {
                        sendSingleEvent(EmaExtraData(23603, it.message))
                    }

                    else -> {
                        sendSingleEvent(EmaExtraData(23604, it.message))
                    }
                }
            }
        }
    }

    // Builds the activate-device state for a first user, identified only by nif, and navigates
    // there. Its only caller in this class is activarPorSms.
    private fun goToActivateDevice(
        nifServicio: String, cookiesW12: String,
        datoContrasteServicio: String,
        tipoAutenticacionServicio: String,
        registradoEnClave: Boolean?,
        activadoAppClave: Boolean?,
        activadoPin: Boolean?,
        codigo: String,
        movil: String?,
        idioma: String,
        tokenClaveMovil: String,
        codigoVerificacionClaveMovil: String
    ) {
        val data = ActivateDeviceState(
            user = UserModel(
                nif = nifServicio
            ),
            codigo = codigo,
            cookiesW12 = cookiesW12,
            idiomaApp = idioma,
            isFirstUser = true,
            datoContrasteServicio = datoContrasteServicio,
            tipoAutenticacionServicio = tipoAutenticacionServicio,
            registradoEnClave = registradoEnClave,
            activadoAppClave = activadoAppClave,
            activadoPin = activadoPin,
            movil = movil,
            tokenClaveMovil = tokenClaveMovil,
            codigoVerificacionClaveMovil = codigoVerificacionClaveMovil
        )
        // Navigation goes through the HomeNavigator route that leads from this screen to the
        // activate-device screen.
        navigate(HomeNavigator.Navigation.ActivateDeviceClaveMovilToActivateDevice(data))

    }

    // Public entry that goes straight to the Clave/PIN/SMS login screen without a server call. All
    // inputs are passed into ClavePinSmsLoginState, and declaraciones is copied into a new mutable
    // list so the next state does not hold the caller's list.
    fun goToClavePinMovil(
        idiomaApp: String,
        nif: String,
        nifDate: String,
        nifSupport: String,
        registradoEnClave: Boolean,
        activadoAppClave: Boolean,
        continueToSubmitDeclaration: Boolean,
        ejercicio: String,
        accion: String,
        idElemento: String,
        declaraciones: List<DeclaracionModel>,
        payType:String, declaracion: DeclaracionModel,
        activadoPin:Boolean?,
        datoContrasteServicio:String, tipoAutenticacionServicio:String,
        cookieWww12:String
    ) {

        // The two empty strings and two false flags are fixed, positional values of ClavePinSmsLoginState.
        val photoProfileEncryptData =(
                ClavePinSmsLoginState(
                    nif,
                    nifDate,
                    nifSupport,
                    "",
                    "",
                    continueToSubmitDeclaration,
                    false,
                    false,
                    ejercicio,
                        cookieWww12,
                    idiomaApp,
                    registradoEnClave = registradoEnClave,
                    activadoAppClave = activadoAppClave,
                    activadoPin = activadoPin,
                    accion = accion,
                    declaraciones = declaraciones.toMutableList(),
                    declaracion = declaracion,
                    idElemento = idElemento,
                    payType = payType,
                    datoContraste = datoContrasteServicio, tipoAutenticacion = tipoAutenticacionServicio)
                )
        // The built state becomes the payload of the route from this screen to the Clave/PIN/SMS
        // login screen.
        val login =
            HomeNavigator.Navigation.ActivateDeviceClaveMovilToClavePinSmsLogin(photoProfileEncryptData)
        navigate(login)
    }
}
