/*
 * Drives a login screen where the user asks for an SMS PIN and then validates it to register the
 * device account. onGetClavePinClicked generates a one-off code, sends it with the www12 cookies
 * to request the PIN, and on OK stores that code and the returned cookies in ClavePinLoginState.
 * registerUser later sends a code, the typed PIN and cookies to validation, and only on success
 * calls the registration use case and rewrites the active user in preferences. The small setters
 * mirror UI input into the state, and abrirNavegador persists the active user and www12 cookie
 * before opening a URL. Progress, SMS-sent, error and restart notices reach the view as single
 * events rather than as state fields.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.clavepinlogin

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConClaveModel
import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.usecase.AltaUsuarioConClaveUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaDatosIdentidadUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetDynamicFormUseCase
import es.selbezo.dgc.domain.usecase.GetPlainDataUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.AutoLoginWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.ConsultaUrlRatificacionUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.EVENT_ENVIAR_EMAIL_COMENTARIO
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_SMS_ASKED
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ClavePinLoginState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase

/**
 * Every injected use case is forwarded to AppViewModel; only the ones declared private val are
 * also kept here, while calls below such as getPreferencesUseCase, getUserByNifUseCase,
 * readCookiesWww9UseCase, getValueFromKeyChainUseCase and savePreferencesUseCase resolve to
 * members the base class exposes.
 */
class ClavePinLoginViewModel(
    private val preferencesManager: PreferencesManager,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val validarPinUseCase: ValidarPinUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    private val obtenerPinUseCase: ObtenerPinUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    private val altaUsuarioConClaveUseCase: AltaUsuarioConClaveUseCase
) : AppViewModel<ClavePinLoginState, HomeNavigator.Navigation>(
    preferencesManager,
    deleteLocalDataUseCase,
    validarPinUseCase,
    getUserByNifUseCase,
    getPreferencesUseCase,
    consultaPresentacionUseCase,
    tieneSesPrevioUseCase,
    borradoresRentaUseCase,
    estadoCivilUseCase,
    getValueFromKeyChainUseCase,
    readCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase,
    checkRatificacionDomicilioCertificadoUseCase,
    controlAccesoUseCase,
    configurarRedireccionExternaUseCase,
    application,
    savePreferencesUseCase,
    getTitularUseCase,
    readCookiesWww6UseCase,
    readCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase,
    selectorGuiadoUseCase,
    obtenerPinUseCase,
    validarPinAdicionalesUseCase,
    getUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase,
    consultaExpedientesUseCase,
    saveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase,
    deleteUserFromDbUseCase,
    deleteUsersFromDbUseCase,
    saveCookiesWww9UseCase,
    consultaBorradorUseCase,
    deleteWalletUseCase,
    bajaUsuarioUserCase,
    deleteCookiesWww9,
    deleteCookiesWww6,
    deleteCookiesWww12,
    deleteCookiesSgatIdUsrSedeUseCase,
    presentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase,
    getCertificadosUseCase,
    getDatosCertificadoUseCase,
    saveDatosCertificadoUseCase,
    deleteCertificadoUseCase,
    downloadPDFUseCase,
    downloadPdfConCertificadoUseCase,
    obtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase,
    validarClaveMovilUseCase,
    saveCookiesWww6UseCase,
    validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase,
    getJwtUseCase
) {

    // Holds the cookies string from the most recent OK answer to the PIN request; it starts empty
    // and is written only in that OK branch.
    private var cookiesW12 = ""


    // Each screen instance starts from the default state; clave, cookies, pin and the SMS flags
    // are filled in only by the updateViewState calls below.
    override fun createInitialViewState(): ClavePinLoginState = ClavePinLoginState()

    // The return value comes straight from super.onStart, so this override only adds the language
    // load and does not change whether the start proceeds.
    override fun onStart(inputState: EmaState<ClavePinLoginState>): Boolean {
        // The language is read from preferences, stored in the inherited idioma field, and then
        // copied into the state through the qualified this, which points at the view model rather
        // than the state being copied.
        executeUseCase {
            idioma = preferencesManager.getLanguageApp()
            updateViewState { copy(idiomaApp = this@ClavePinLoginViewModel.idioma) }
        }
        return super.onStart(inputState)
    }

    // The user is looked up by the stored active nif; the PIN goes to the Cl@ve account of the
    // www12 session in cookies.
    fun onGetClavePinClicked(nif: String, cookies: String) {

        // The code is generated once per click, before the background block, and that same value
        // is sent in the request and saved to state on OK, so the flow can hand it back to
        // registerUser together with the PIN.
        val clave = es.selbezo.commons.utils.generateClave()
        executeUseCase {
            try {
                // Progress is shown first; the hide event is sent both after the when block and in
                // the catch block, so the spinner is dismissed whether the calls finish or throw.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                val preferences = getPreferencesUseCase.execute(Unit)
                val activeNif = preferences.preferencesActiveUserModel.activeUserNif
                val user = getUserByNifUseCase.execute(activeNif)
                val cookiesWww9 = readCookiesWww9UseCase.execute(Unit)
                val versionSO = Build.VERSION.RELEASE
                // The request covers the titular only: spouse fields are empty strings and both
                // flags false, SMS is the delivery method, and the caller's cookies argument
                // becomes the www12 session sent to the server.
                val body = RequestObtenerPinModel(
                    APP = "A",
                    codigo = clave,
                    formato = "json",
                    metodo = "SMS",
                    activeUser = user,
                    cookiesWww12 = cookies,
                    nifConyuge = "",
                    cookiesWww12Conyuge = "",
                    isConyuge = false,
                    isIdsAdicionalesDesafio = false,
                    idsAdicionalesDesafio = ""
                )
                val response = obtenerPinUseCase.execute(body)
                // A null response makes the !! throw a NullPointerException, which is caught below
                // and ends in the generic error event.
                response!!.let {
                    when (it.status) {
                        "OK" -> {
                            // Whichever branch runs, cookiesW12 ends equal to it.cookies; the
                            // comparison only skips the write when the value is already the same.
                            if (it.cookies != cookiesW12) {
                                cookiesW12 = it.cookies
                            }
                            // Stores the clave and cookies for the later validation step; this
                            // call passes true, while the input setters near the end of the class
                            // pass false.
                            updateViewState(true) {
                                copy(clave = clave, cookies = it.cookies)
                            }
                            // The mobile number from the response travels with the SMS-asked
                            // event; if respuesta is null the !! throws and the catch sends the
                            // generic error id instead.
                            sendSingleEvent(EmaExtraData(EVENT_SMS_ASKED, data = it.respuesta!!.movil))
                        }

                        "KO" -> {
                            // Only error code 3500 takes this path: it is logged with the code and
                            // message, the response's crashlytics flag equal to "S" is passed to
                            // the logger, and a restart event carries the server message. Every
                            // other KO code goes to the shared handler.
                            if (it.codigo_error == "3500") {
                                LogManager().log(
                                    ClavePinLoginViewModel::class.java.name,  "${it.codigo_error}: ${it.mensaje}",
                                    it.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, data = it.mensaje))
                            } else {
                                manageStandardKoResponse(
                                    it,
                                    ClavePinLoginViewModel::class.java.name
                                )
                            }
                        }

                        else -> {
                            // Any status other than OK or KO is passed, with this class name as
                            // the tag, to the inherited unknown-response handler.
                            manageUnknownResponse(
                                it,
                                ClavePinLoginViewModel::class.java.name
                            )
                        }
                    }
                }
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            } catch (e: Exception) {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Each of the three network exception types maps to its own numeric event id
                // carrying the exception message; any other exception, including those from the !!
                // checks above, gets the last id.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(20602, data = e.message))
                    }

                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(20601, data = e.message))
                    }

                    is HostException -> {
                        sendSingleEvent(EmaExtraData(20603, data = e.message))
                    }

                    else -> {
                        sendSingleEvent(EmaExtraData(20604, data = e.message))
                    }
                }

            }
        }
    }


    fun registerUser(
        clave: String,
        pin: String,
        nif: String,
        continueToSubmitDeclaration: Boolean,
        ejercicio: String,
        cookies: String,
        isWww6Domain: Boolean,
        activadoAppClave: Boolean?
    ) {
        executeUseCase {
            // Validation sends an empty UserModel and false or empty spouse values, so only clave,
            // pin and cookies identify the request.
            val loginResponse = validarPinUseCase.execute(RequestValidarPinModel(clave, pin, cookies, UserModel(), false, ""))
            // Any status other than OK, KO included, skips registration entirely and sends event
            // 67 with the server message from the validation response.
            if (loginResponse.status == "OK") {
                // Registration runs only after the PIN validates, with the www6 cookies that the
                // validation returned.
                val responseRegister = altaUsuarioConClaveUseCase.execute(
                    RequestAltaUsuarioConClaveModel(
                    nif = nif,
                    id_dispositivo = getValueFromKeyChainUseCase.execute("id_device_key"),
                    password_dispositivo = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                    cookiesWww6 = loginResponse.cookies,
                    altaTitular = null,
                    avisos = null
                    )
                )
                // On OK the user list is saved and the active nif switched; on KO a single event
                // is sent; a status that is neither produces no event and leaves preferences
                // untouched.
                if (responseRegister.status == "OK") {
                    // Preferences are read before the save so the copy below keeps every other
                    // field of the active-user model as it stood at this point.
                    val preferences = getPreferencesUseCase.execute(Unit)
                    // The list read from the database is passed as read to saveUsersUseCase, and
                    // that save runs before the preference change.
                    getUsersFromDbUseCase.execute(Unit).let { userList ->
                        saveUsersUseCase.execute(userList)
                        // The lambda copies its argument it but takes the active-user model from
                        // the preferences read above, replacing only activeUserNif.
                        savePreferencesUseCase.execute {
                            // Switches the active user to the registered nif.
                            it.copy(
                                preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                                    activeUserNif = nif
                                )
                            )
                        }
                    }
                } else if( responseRegister.status == "KO") {
                    // A registration KO sends the email-comment event with the literal "KO" as
                    // data, not the server message.
                    sendSingleEvent(EmaExtraData(EVENT_ENVIAR_EMAIL_COMENTARIO, data = "KO"))
                }
            } else {
                sendSingleEvent(EmaExtraData(67, data = loginResponse.mensaje))
            }
        }
    }

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
        // Toolbars are left unchanged on this screen
    }

    // Mirrors the typed PIN into state; registerUser receives its pin as an argument rather than
    // reading this field.
    fun updateStatePin(pin: String) {
        updateViewState(false) { copy(pin = pin) }
    }

    // Stores the resend-SMS visibility flag, passing false like the other setters in this group.
    fun botonSmsVisible(boton: Boolean) {
        updateViewState(false) { copy(mostrarReenvioSms = boton) }
    }

    // Records that the send-SMS action was pressed, kept as a separate state field from the resend
    // button's visibility flag above.
    fun enviarSmsSeHaPulsado(enviarSmsSeHaPulsado: Boolean) {
        updateViewState(false) { copy(enviarSmsSeHaPulsado = enviarSmsSeHaPulsado) }
    }

    fun abrirNavegador(
        context: Context,
        url: String,
        cookieWww12: String,
        nif: String,
        activity: FragmentActivity?,
    ) {
        executeUseCase {
            // The lambda below builds the active-user model from this snapshot rather than from
            // its argument it, so that part of preferences ends as the snapshot with only the nif
            // replaced; unlike registerUser, the read goes through the manager.
            val preferences = preferencesManager.getPreferences()
            // The active user is persisted before the browser is opened, on the snapshot read just
            // above; the www12 cookie goes to the cookie store.
            savePreferencesUseCase.execute {
                it.copy(
                    preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                        activeUserNif = nif,
                    )
                )
            }
            // The cookie is saved after the active nif and before the URL is opened, so both
            // writes have run by the time abrirElementoDesdeNativo is called.
            saveCookiesWww12UseCase.execute(cookieWww12)

            // Hands the URL and context to the inherited opener with a fixed "D" argument and
            // empty or false values for the remaining parameters.
            abrirElementoDesdeNativo(
                url,
                context,
                "D",
                "",
                "",
                false,
                "",
            )
        }
    }

}
