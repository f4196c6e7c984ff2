/*
 * Drives the screen that identifies a user by NIF plus one fiscal datum (an IBAN or another field
 * value). onGetReferenceClicked sends that data, the device id and password from the keychain and
 * a cookie string to the fiscal-data registration use case. If the call succeeds, it saves the
 * returned users and syncs their notices. When no user is active yet and the flow is not
 * continuing to submit a declaration, it also logs in with the SHA-512 hash of the returned
 * reference, makes this NIF the active user and stores the session cookies. It then navigates to
 * the reference result screen. Server KO codes and exceptions become single events, bracketed by
 * show and hide progress events, while updateStateData keeps the typed field and IBAN in the view
 * state.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.fiscaldatalogin

import android.app.Application

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConDatosFiscalesModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.AltaUsuarioConDatosFiscalesUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_MAX_DEVICES_NUMBER
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.navigation.HomeNavigator.Navigation
import es.selbezo.dgc.mobile.state.FiscalDataLoginState
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Most constructor parameters are only handed to AppViewModel. The ones kept as private properties
 * are used directly here. Plain constructor parameters cannot be read from member functions in
 * Kotlin, so names like getValueFromKeyChainUseCase, getPreferencesUseCase,
 * applyHashWithSHAUseCase, savePreferencesUseCase and saveCookiesWww6UseCase, and the idioma
 * value, resolve inside the methods to members inherited from AppViewModel.
 */
class FiscalDataLoginViewModel(
    private val altaUsuarioConDatosFiscalesUseCase: AltaUsuarioConDatosFiscalesUseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    validarPinUseCase: ValidarPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
): AppViewModel<FiscalDataLoginState, Navigation>(preferencesManager, deleteLocalDataUseCase, validarPinUseCase,
    getUserByNifUseCase, getPreferencesUseCase, consultaPresentacionUseCase, tieneSesPrevioUseCase,
    borradoresRentaUseCase, estadoCivilUseCase, getValueFromKeyChainUseCase, readCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase, checkRatificacionDomicilioCertificadoUseCase, controlAccesoUseCase,
    configurarRedireccionExternaUseCase, application, savePreferencesUseCase, getTitularUseCase, readCookiesWww6UseCase,
    readCookiesWww12UseCase, getBrowserLoggedUrlUseCase, applyHashWithSHAUseCase,
    selectorGuiadoUseCase, obtenerPinUseCase, validarPinAdicionalesUseCase, getUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase, consultaExpedientesUseCase, saveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase, deleteUserFromDbUseCase, deleteUsersFromDbUseCase, saveCookiesWww9UseCase,
    consultaBorradorUseCase, deleteWalletUseCase, bajaUsuarioUserCase, deleteCookiesWww9,
    deleteCookiesWww6, deleteCookiesWww12, deleteCookiesSgatIdUsrSedeUseCase, presentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase, getCertificadosUseCase, getDatosCertificadoUseCase, saveDatosCertificadoUseCase,
    deleteCertificadoUseCase, downloadPDFUseCase, downloadPdfConCertificadoUseCase, obtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase, validarClaveMovilUseCase, saveCookiesWww6UseCase,
    validacionReferenciaServletUseCase, readCookiesAppMovilUseCase,getJwtUseCase) {



    // The screen starts from FiscalDataLoginState's default values; field and iban are filled
    // later through updateStateData.
    override fun createInitialViewState(): FiscalDataLoginState {
        return FiscalDataLoginState()
    }

    // This screen makes no toolbar changes of its own.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

    // Loads the app language into the inherited idioma, which onGetReferenceClicked later passes
    // to AuthenticationUtils and to the result state, then lets AppViewModel finish the start and
    // supply the return value.
    override fun onStart(inputState: EmaState<FiscalDataLoginState>): Boolean {
        executeUseCase {
            idioma = preferencesManager.getLanguageApp()
        }
        return super.onStart(inputState)
    }

    // Only nif, iban, field and cookiesWww12 go into the server request.
    // continueToSubmitDeclaration also decides whether the reference login step runs. The other
    // arguments (fromWelcome, ejercicio, the Cl@ve and PIN flags, accion, declaracion,
    // declaraciones, idElemento, payType) are carried unchanged into the GetReferenceResultState
    // handed to the next screen.
    fun onGetReferenceClicked(nif: String, iban: String?, field: String?, cookiesWww12: String, fromWelcome: Boolean, continueToSubmitDeclaration: Boolean, ejercicio: String,
                              registradoEnClave: Boolean?, activadoAppClave: Boolean?,
                              activadoPin: Boolean?, accion: String, declaracion : DeclaracionModel,
                              declaraciones : List<DeclaracionModel>, idElemento : String, payType :String) {
        executeUseCase {
            // Every exit path must end with a matching EVENT_HIDE_PROGRESS: the normal one at the
            // end of the block, and explicit ones before each early return.
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            try {
                // The device id and password are cast with as String, so a missing or non-String
                // keychain value throws here and ends in the catch as event 21004.
                val requestAltaUsuario = RequestAltaUsuarioConDatosFiscalesModel(
                    "232",
                    getValueFromKeyChainUseCase.execute("id_device_key") as String,
                    getValueFromKeyChainUseCase.execute("pasword_device_key") as String,
                    iban,
                    field,
                    nif,
                    cookiesWww12)
                // The response is cast to ResponseServiceModel; its status string chooses among
                // OK, KO and any other value below.
                val respuesta = altaUsuarioConDatosFiscalesUseCase.execute(requestAltaUsuario) as ResponseServiceModel

                // Used as the log tag and as the origin passed to the inherited KO and
                // unknown-response helpers.
                val className = FiscalDataLoginViewModel::class.java.name
                when (respuesta.status) {
                    "OK" -> {
                        // On OK the body is dereferenced with !!, so a null respuesta throws and
                        // is reported through the catch as 21004; a missing spouse NIF becomes "".
                        val nifConyuge = respuesta.respuesta!!.nifConyuge ?: ""
                        // These defaults survive when no users come back, so the result screen
                        // then gets an empty name and reference.
                        var userFromRespuesta = mutableListOf<UserModel>()
                        var nameCompleto = ""
                        var referencia = ""
                        if (respuesta.respuesta != null) {
                            // AuthenticationUtils built with the current language turns the
                            // response body into users; only the first user supplies the reference
                            // and printable name, and an empty list leaves both as "".
                            userFromRespuesta = AuthenticationUtils(idioma).getUserFromRespuesta(respuesta.respuesta!!).toMutableList()
                            referencia = if (userFromRespuesta.isNotEmpty()) {
                                userFromRespuesta[0].referencia
                            } else {
                                ""
                            }
                            nameCompleto = if (userFromRespuesta.isNotEmpty()) {
                                userFromRespuesta[0].nombrePrintable
                            } else {
                                ""
                            }
                        }
                        // The whole list is saved, including when it is empty.
                        saveUsersUseCase.execute(userFromRespuesta)
                        // Sincronizar avisos
                        val status = syncNoticesUseCase.execute(respuesta.respuesta?.avisos)
                        // A KO from the notice sync only raises generic error 30215; the login
                        // flow still continues.
                        if (status == "KO") {
                            sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                        }
                        // The extra login runs only when no NIF is active and the user is not
                        // continuing to a declaration submission. For example, activeUserNif ""
                        // with continueToSubmitDeclaration false runs it, while a stored active
                        // NIF skips straight to reading users and navigating.
                        val preferencesModel = (getPreferencesUseCase.execute(Unit)) as PreferencesModel
                        if(preferencesModel.preferencesActiveUserModel.activeUserNif.isEmpty() && !continueToSubmitDeclaration) {

                            // userFromRespuesta[0] throws on an empty list, which the catch
                            // reports as 21004. A null hash result is turned into "" before the
                            // login request.
                            val result0 = applyHashWithSHAUseCase.execute(ApplyHashWithSHAUseCase.Input("SHA-512", userFromRespuesta[0].referencia)) as String?
                            val referenciaHash = result0 ?: ""
                            var requestInicioSesionReferenciaModel = RequestInicioSesionReferenciaModel(nif, referenciaHash, "", "")
                            val infoUserDataResult = inicioSesionReferenciaUseCase.execute(requestInicioSesionReferenciaModel) as ResponseServiceModel
                            // OK switches the session to this NIF, KO and unknown statuses stop
                            // the flow before navigation, and each stopping branch hides the
                            // progress itself.
                            when (infoUserDataResult.status) {
                                "OK" -> {

                                    // Validado
                                    val preferencesActiveUserModel = (getPreferencesUseCase.execute(Unit)) as PreferencesModel
                                    // The active user becomes this NIF. The copy starts
                                    // from the preferences read just above, not from the lambda's
                                    // argument.
                                    savePreferencesUseCase.execute {
                                        it.copy(
                                            preferencesActiveUserModel = preferencesActiveUserModel.preferencesActiveUserModel.copy(
                                                activeUserNif = nif
                                            )
                                        )
                                    }

                                    // The login response carries its cookies joined by ";;". For
                                    // example, "a=1;;b=2" splits into ["a=1", "b=2"], which
                                    // CookiesUtils.obtenerCookies turns into the Www9 value. The
                                    // Www6 and Www12 values are then set to "". An empty cookie
                                    // string leaves all three stores as they were.
                                    val cookies = infoUserDataResult.cookies
                                    if(cookies.isNotEmpty()){
                                        val cookiesFullList = cookies.split(";;")
                                        saveCookiesWww9UseCase.execute(CookiesUtils.obtenerCookies(cookiesFullList))

                                        // Eliminamos las cookies de las otras sesiones (si existen)
                                        saveCookiesWww6UseCase.execute("")
                                        saveCookiesWww12UseCase.execute("")
                                    }
                                }
                                "KO" -> {
                                    // Error, gestionar segun resultado
                                    if(infoUserDataResult.codigo_error == "3500") {
                                        // Code 3500 is logged as an error, forwarded to
                                        // Crashlytics only when the crashlytics flag is "S", and
                                        // followed by a restart-app event carrying the server
                                        // message.
                                        val logManager = LogManager()
                                        logManager.log(className, "${infoUserDataResult.codigo_error}: ${infoUserDataResult.mensaje}", infoUserDataResult.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, infoUserDataResult.mensaje))
                                    } else {
                                        // All other KO codes use the inherited standard KO
                                        // handling.
                                        manageStandardKoResponse(infoUserDataResult, className)
                                    }
                                    // Needed because return@executeUseCase skips the final
                                    // hide-progress call and the navigation.
                                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                                    return@executeUseCase
                                }
                                else -> {
                                    // Mensaje de desconocido
                                    manageUnknownResponse(infoUserDataResult, className)
                                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                                    return@executeUseCase
                                }
                            }
                        }
                        // Users are read back from the database after saving, and singleUser is
                        // true only when exactly one user is stored.
                        val usersResult = getUsersFromDbUseCase.execute(Unit) as List<UserModel>
                        val singleUser: Boolean = usersResult.size == 1
                        // nameCompleto and referencia come from the first returned user, or are ""
                        // when none came back; the remaining values are passed through from this
                        // call or taken from idioma.
                        val result =
                            GetReferenceResultState(
                                nameCompleto,
                                nif,
                                referencia,
                                nifConyuge,
                                fromWelcome,
                                continueToSubmitDeclaration,
                                ejercicio,
                                false,
                                false,
                                idioma,
                                singleUser,"",
                                registradoEnClave = registradoEnClave,
                                activadoAppClave = activadoAppClave,
                                activadoPin = activadoPin,
                                accion = accion,
                                idElemento = idElemento,
                                declaraciones = declaraciones,
                                declaracion = declaracion,
                                payType = payType)
                        // Navigation happens first, then the toolbar is told to refresh, since the
                        // active user may have changed above.
                        navigate(Navigation.FiscalDataLoginToReferenceResult(result))
                        sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                    }
                    "KO" -> {
                        // Error, gestionar segun result
                        when (respuesta.codigo_error) {
                            "3500" -> {
                                val logManager = LogManager()
                                logManager.log(className, "${respuesta.codigo_error}: ${respuesta.mensaje}", respuesta.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, respuesta.mensaje))
                            }
                            "2" -> {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_MAX_DEVICES_NUMBER,
                                        respuesta.mensaje
                                    )
                                )
                            }
                            else -> {
                                // Mensaje standard
                                manageStandardKoResponse(respuesta, className)
                            }
                        }
                    }
                    else -> {
                        // Mensaje de desconocido
                        manageUnknownResponse(respuesta, className)
                    }
                }
            } catch (e: Exception) {
                // Each known exception type maps to its own event id with the exception message:
                // NoInternetException to 21002, TimeoutException to 21001, HostException to 21003.
                // Any other exception, including the cast and index failures above, goes to 21004.
                when (e) {
                    is NoInternetException -> sendSingleEvent(
                        EmaExtraData(
                            21002,
                            e.message
                        )
                    )
                    is TimeoutException -> sendSingleEvent(
                        EmaExtraData(
                            21001,
                            e.message
                        )
                    )
                    is HostException -> sendSingleEvent(
                        EmaExtraData(
                            21003,
                            e.message
                        )
                    )
                    else -> sendSingleEvent(
                        EmaExtraData(
                            21004,
                            e.message
                        )
                    )
                }
            }
            // Reached after the OK, KO and unknown outcomes and after the catch, but not after the
            // early returns in the login step, which hide the progress themselves.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Stores the user's current field and IBAN in the view state; here both are non-null, while
    // onGetReferenceClicked accepts them as nullable.
    fun updateStateData(field: String, iban: String) {
        updateViewState {
            copy(field = field, iban = iban)
        }
    }

}
