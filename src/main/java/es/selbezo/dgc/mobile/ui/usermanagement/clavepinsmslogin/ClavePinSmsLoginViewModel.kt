/*
 * Drives a login screen that sends a PIN by SMS and then registers the device user, either after
 * checking that PIN or after validating a mobile-key token. onStart requests the first PIN and
 * stores the generated clave and the returned cookies in the view state. registerUser and
 * validarPeticionClaveMovilAutenticacion then run the same chain: validate, register with device
 * credentials from the keychain, save the users and notices, open a session by hashed reference
 * when no user is active, and navigate to the reference result screen. Every server reply branches
 * on status "OK", "KO" or anything else, and exceptions become numeric error events.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.clavepinsmslogin

import android.app.Application

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.commons.utils.generateClave
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConClaveModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.RequestValidarClaveMovilModel
import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.selbezo.dgc.domain.usecase.AltaUsuarioConClaveUseCase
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
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_CADUCADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_PENDIENTE
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_RECHAZADA
import es.selbezo.dgc.mobile.EVENT_PETICION_CLAVE_MOVIL_REQUIERE_REGISTRO
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ClavePinSmsLoginState
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Most constructor arguments are only forwarded to AppViewModel, and the ones kept as private vals
 * are used directly here. Other names used in the methods below, such as getPreferencesUseCase,
 * getUserByNifUseCase, getValueFromKeyChainUseCase, applyHashWithSHAUseCase,
 * savePreferencesUseCase and saveCookiesWww6UseCase, are plain constructor parameters. Inside
 * member functions those names therefore resolve to members inherited from AppViewModel. The
 * argument order in the super call has to follow AppViewModel's constructor, not this one.
 */
class ClavePinSmsLoginViewModel(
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
    private val obtenerPinUseCase: ObtenerPinUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    private val validarPinUseCase: ValidarPinUseCase,
    private val altaUsuarioConClaveUseCase: AltaUsuarioConClaveUseCase,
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
    private val validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<ClavePinSmsLoginState, HomeNavigator.Navigation>(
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
    getJwtUseCase,
) {


    // The screen starts from a default ClavePinSmsLoginState. clave and cookiesWww12 are written
    // by onGetClavePinClicked after an "OK" reply, and pin is written by updateStatePin.
    override fun createInitialViewState() = ClavePinSmsLoginState()

    // Entering the screen loads the app language and also fires the first PIN request, so the
    // initial SMS needs no button press.
    override fun onStart(inputState: EmaState<ClavePinSmsLoginState>): Boolean {
        executeUseCase {
            // idioma is an inherited field. registerUser and
            // validarPeticionClaveMovilAutenticacion pass it to AuthenticationUtils and
            // GetReferenceResultState, so it has to be set before those run.
            idioma = preferencesManager.getLanguageApp()
        }
        // The input state supplies the nif and the www12 cookies. reenviarClicked is false, so a
        // successful reply is reported with the first-send code rather than the resend one.
        inputState?.let { doState ->
            onGetClavePinClicked(
                nif = doState.data.nif,
                cookiesWww12 = doState.data.cookiesWww12,
                reenviarClicked = false
            )
        }
        // The base class decides the return value; this override only adds the two steps above.
        return super.onStart(inputState)
    }

    // Requests a new PIN by SMS. Every call makes a fresh clave, resends included, and that clave
    // only reaches the view state when the server answers "OK". A resend therefore replaces the
    // clave that a later PIN check sends. Progress is shown first and hidden on each path,
    // exceptions included.
    fun onGetClavePinClicked(nif: String, cookiesWww12: String, reenviarClicked: Boolean) {
        // The clave is generated once, before executeUseCase, so the same value goes into the
        // request and, on success, into the state.
        val clave = generateClave()
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The user sent in the request is the active one stored in preferences, looked up
                // by that NIF through getUserByNifUseCase.
                val preferences = getPreferencesUseCase.execute(Unit)
                val activeUserNif = preferences.preferencesActiveUserModel.activeUserNif
                val user = getUserByNifUseCase.execute(activeUserNif)
                // Only the generated clave, the caller's www12 cookies and the looked-up user
                // change per call. The remaining positional arguments are fixed literals, so their
                // order must match the RequestObtenerPinModel constructor.
                val requestObtenerPinModel =
                    RequestObtenerPinModel("S", clave, "json", "SMS", user, cookiesWww12, "", "", false, false, "")
                // A null reply makes the !! throw. The catch below then sends the last error code,
                // 20604.
                val obtenerPinResponse = obtenerPinUseCase.execute(requestObtenerPinModel)!!
                // Only "OK" and "KO" count as known statuses. Any other value, blank included,
                // goes to manageUnknownResponse.
                when (obtenerPinResponse.status) {
                    "OK" -> {
                        // The reply's cookies replace the www12 cookies held in the state. Later
                        // steps that read cookiesWww12 from the state therefore get the cookies
                        // from this reply, not the ones passed into this call.
                        updateViewState(true) {
                            copy(clave = clave, cookiesWww12 = obtenerPinResponse.cookies)
                        }
                        // 150: PIN reenviado, 26: PIN enviado por primera vez
                        val uiState = if (reenviarClicked) 150 else 26
                        // The second value sent with the event is the phone number from the reply.
                        // respuesta must be present on an "OK", because otherwise the !! throws
                        // and the catch reports it.
                        sendSingleEvent(EmaExtraData(uiState, obtenerPinResponse.respuesta!!.movil))
                    }
                    "KO" -> {
                        // Code "3500" is handled apart from the other KO codes: it is logged at
                        // ERROR level and the app is asked to restart with the server message.
                        // Every other KO code goes to the shared manageStandardKoResponse.
                        if (obtenerPinResponse.codigo_error == "3500") {
                            val manager = LogManager()
                            val tag = ClavePinSmsLoginViewModel::class.java.name
                            // The third argument is true only when the reply's crashlytics field
                            // is exactly "S". The log text is the error code and the message
                            // joined by ": ", for example "3500: texto".
                            manager.log(
                                tag, obtenerPinResponse.codigo_error + ": " + obtenerPinResponse.mensaje, obtenerPinResponse.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP, obtenerPinResponse.mensaje
                                )
                            )
                        } else {
                            val tag = ClavePinSmsLoginViewModel::class.java.name
                            // The fully qualified class name is passed as the tag for the shared
                            // KO handler.
                            manageStandardKoResponse(obtenerPinResponse, tag)
                        }
                    }
                    else -> {
                        // Statuses other than "OK" and "KO" skip the state update and the 3500
                        // check.
                        val tag = ClavePinSmsLoginViewModel::class.java.name
                        manageUnknownResponse(obtenerPinResponse, tag)
                    }
                }
                // hideLoading
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            } catch (e: Exception) {
                // Progress is hidden before the error event is sent, because an exception skips
                // the hide call at the end of the try block.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Exception types map to fixed codes in the 206xx range: no internet 20602,
                // timeout 20601, host 20603, and any other exception 20604. e.message may be null
                // and is passed on as it is.
                when (e) {
                    is NoInternetException -> sendSingleEvent(
                        EmaExtraData(
                            20602,
                            e.message
                        )
                    )
                    is TimeoutException -> sendSingleEvent(
                        EmaExtraData(
                            20601,
                            e.message
                        )
                    )
                    is HostException -> sendSingleEvent(
                        EmaExtraData(
                            20603,
                            e.message
                        )
                    )
                    else -> sendSingleEvent(
                        EmaExtraData(
                            20604,
                            e.message
                        )
                    )
                }
            }
        }
    }

    // Empty override: this screen makes no toolbar changes.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {}

    // The suppression covers the upper-case local NIF below. This method registers the device user
    // after the SMS PIN is checked. Its steps run in a fixed order: check the PIN, register with
    // the keychain credentials, save the returned users, sync notices, open a session by reference
    // when no user is active and no declaration is pending, then navigate. A failed PIN check or
    // registration emits its event and stops the chain. A failed notice sync or session step still
    // reaches navigation.
    @Suppress("LocalVariableName")
    fun registerUser(
        clave: String,
        pin: String,
        nif: String,
        continueToSubmitDeclaration: Boolean,
        ejercicio: String,
        cookiesWww12: String,
        registradoEnClave: Boolean?,
        activadoAppClave: Boolean?,
        activadoPin: Boolean?,
        accion: String,
        declaraciones: List<DeclaracionModel>,
        declaracion: DeclaracionModel,
        idElemento: String,
        payType: String
    ) {
        // Unlike in onGetClavePinClicked, the show and hide calls sit outside the try. The single
        // hide at the end therefore runs on every path, including after an exception.
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            try {
                // The PIN check receives a placeholder user with id 0 and empty text fields. The
                // PIN request, by contrast, sent the stored active user.
                val user = UserModel(0, "", "", "", "", "")
                // clave and cookiesWww12 tie this check to an earlier PIN request;
                // onGetClavePinClicked stores both in the view state when that request succeeds.
                val requestValidarPinModel = RequestValidarPinModel(clave, pin, cookiesWww12, user, false, "")
                // A null reply throws at the !!, and the catch sends 23704.
                val validarPinResponse = validarPinUseCase.execute(requestValidarPinModel)!!
                // Only "OK" moves on. The else branch splits "KO" from unknown statuses in the
                // same way as the PIN request does.
                if (validarPinResponse.status == "OK") {
                    // Hacemos el alta con clave
                    val altaUsuarioResponse =
                        altaUsuarioConClaveUseCase.execute(
                            RequestAltaUsuarioConClaveModel(
                                nif,
                                /* Usamos como deviceID el identificador de id_device_key */
                                getValueFromKeyChainUseCase.execute("id_device_key"),
                                getValueFromKeyChainUseCase.execute("pasword_device_key"),
                                validarPinResponse.cookies,
                                null,
                                null
                            )
                        )!!
                    // The registration request above uses the cookies returned by the PIN check,
                    // not the caller's cookiesWww12, together with the device id and password read
                    // from the keychain. Its last two fields are null on this path.
                    when (altaUsuarioResponse.status) {
                        "OK" -> {
                            // A null respuesta yields an empty list, so an empty list is what gets
                            // saved. Otherwise AuthenticationUtils, built with the current idioma,
                            // turns the reply into users.
                            val userList = when (altaUsuarioResponse.respuesta) {
                                null -> arrayListOf<UserModel>()
                                else -> AuthenticationUtils(idioma).getUserFromRespuesta(altaUsuarioResponse.respuesta!!)
                            }
                            // Users are saved before the notice sync and before any session is
                            // opened, so a later failure in this method leaves the saved users in
                            // place.
                            saveUsersUseCase.execute(userList)
                            // respuesta?.avisos passes null to the sync when respuesta is null.
                            val result = syncNoticesUseCase.execute(altaUsuarioResponse.respuesta?.avisos)
                            // A "KO" from the notice sync only emits a generic error event
                            // carrying 30215. The flow then carries on to the session step and
                            // navigation.
                            if (result == "KO") {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_GENERIC_ERROR,
                                        30215
                                    )
                                )
                            }
                            // Preferences are read after the users are saved. The active NIF
                            // stored there, not the nif argument, decides whether a session is
                            // opened.
                            val preferencesModel = getPreferencesUseCase.execute(Unit)
                            // Aqui comprobamos el usuario activo.
                            // Si no hay usuario activo se loguea.
                            // Si hay usuario activo, no se loguea
                            val NIF = preferencesModel.preferencesActiveUserModel.activeUserNif
                            var nombre = ""
                            var referencia = ""
                            // Only the first returned user supplies nombre and referencia. With no
                            // users, both stay empty.
                            if (!userList.isNullOrEmpty()) {
                                nombre = userList[0].nombrePrintable
                                referencia = userList[0].referencia
                            }
                            // On this branch the active NIF in preferences is left as it was; only
                            // a toolbar refresh is requested.
                            if (!NIF.isEmpty()) {
                                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                            } else {
                                // When continueToSubmitDeclaration is true, no session is opened
                                // here even with no active user. The flag is still passed on in
                                // the navigation state.
                                if (!continueToSubmitDeclaration) {
                                    // The reference is hashed with SHA-512 before it is sent, so
                                    // the session request never holds the plain reference. A null
                                    // hash result throws at the !!.
                                    val hashedRef = applyHashWithSHAUseCase.execute(
                                        ApplyHashWithSHAUseCase.Input(hashName = "SHA-512", term = referencia)
                                    )!!
                                    // The two trailing fields are empty strings on this path.
                                    val requestInicioSesionReferenciaModel =
                                        RequestInicioSesionReferenciaModel(nif, hashedRef, "", "")
                                    // There is no !! here. Since .status is read directly, the use
                                    // case must return a non-null type.
                                    val doInicioSesionReferenciaUse =
                                        inicioSesionReferenciaUseCase.execute(requestInicioSesionReferenciaModel)
                                    // Each of the three outcomes below falls through to building
                                    // the navigation state afterwards; only an exception stops
                                    // navigation.
                                    when (doInicioSesionReferenciaUse.status) {
                                        "OK" -> {
                                            // Even on success the error code and message are
                                            // logged, at DEBUG level.
                                            val manager = LogManager()
                                            val tag = ClavePinSmsLoginViewModel::class.java.name
                                            manager.log(
                                                tag, doInicioSesionReferenciaUse.codigo_error + ": " + doInicioSesionReferenciaUse.mensaje,
                                                doInicioSesionReferenciaUse.crashlytics == "S", LoggerUtils.LogLevel.DEBUG
                                            )
                                            // The cookie string uses ";;" as its separator, so
                                            // "a=1;;b=2" becomes ["a=1", "b=2"] before it is
                                            // passed to CookiesUtils.obtenerCookies.
                                            val cookiesSplit = doInicioSesionReferenciaUse.cookies.split(";;")
                                            // The result goes into the www9 store while the www6
                                            // and www12 stores are set to empty strings, so after
                                            // this login only the www9 cookie is stored.
                                            CookiesUtils.obtenerCookies(cookiesSplit).let { cookieWwwDefault ->
                                                saveCookiesWww9UseCase.execute(cookieWwwDefault)
                                                saveCookiesWww6UseCase.execute("")
                                                saveCookiesWww12UseCase.execute("")
                                            }
                                            // Preferences are read again so the write starts from
                                            // the current model; this local shadows the one read
                                            // earlier.
                                            val preferencesModel = getPreferencesUseCase.execute(Unit)
                                            // The lambda returns the same model after apply, with
                                            // activeUserNif changed in place to the nif argument.
                                            // Later logins on this device then take the
                                            // refresh-only branch above.
                                            savePreferencesUseCase.execute {
                                                preferencesModel.apply { preferencesActiveUserModel.activeUserNif = nif }
                                            }
                                            // The toolbar refresh is requested only after the new
                                            // active NIF has been saved.
                                            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                        }
                                        "KO" -> {
                                            // The same "3500" handling as the other calls: an
                                            // ERROR log, then a restart request with the server
                                            // message.
                                            if (doInicioSesionReferenciaUse.codigo_error == "3500") {
                                                val manager = LogManager()
                                                val tag = ClavePinSmsLoginViewModel::class.java.name
                                                manager.log(
                                                    tag, doInicioSesionReferenciaUse.codigo_error + ": " + doInicioSesionReferenciaUse.mensaje,
                                                    doInicioSesionReferenciaUse.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                                                )
                                                sendSingleEvent(
                                                    EmaExtraData(
                                                        EVENT_REINICIAR_APP,
                                                        doInicioSesionReferenciaUse.mensaje
                                                    )
                                                )
                                            } else {
                                                // Other KO codes from the session request go to the
                                                // shared handler, and the method still continues to
                                                // navigation.
                                                val tag = ClavePinSmsLoginViewModel::class.java.name
                                                manageStandardKoResponse(doInicioSesionReferenciaUse, tag)
                                            }
                                        }
                                        else -> {
                                            // An unknown session status is reported, and the
                                            // method still continues to navigation.
                                            val tag = ClavePinSmsLoginViewModel::class.java.name
                                            manageUnknownResponse(doInicioSesionReferenciaUse, tag)
                                        }
                                    }
                                }
                            }
                            // The state is built on every path that reaches this point. nifConyuge
                            // is read with !!, so a null respuesta throws here and skips
                            // navigation. The user-count flag is true only when the local store
                            // holds exactly one user; for example, two stored users give false.
                            val state = GetReferenceResultState(
                                nombre,
                                nif,
                                referencia,
                                altaUsuarioResponse.respuesta!!.nifConyuge,
                                false,
                                continueToSubmitDeclaration,
                                ejercicio,
                                false,
                                false,
                                idioma,
                                getUsersFromDbUseCase.execute(Unit).size == 1,
                                "",
                                registradoEnClave = registradoEnClave,
                                activadoAppClave = activadoAppClave,
                                activadoPin = activadoPin,
                                accion = accion,
                                idElemento = idElemento,
                                declaraciones = declaraciones,
                                declaracion = declaracion,
                                payType = payType
                            )
                            // Navigation follows the session step whatever its outcome, and it
                            // carries the caller's declaration data unchanged.
                            navigate(HomeNavigator.Navigation.ClavePinLoginToReferenceResult(state))
                        }
                        "KO" -> {
                            // Registration KO codes: "3500" logs and asks for a restart, "2" emits
                            // EVENT_MAX_DEVICES_NUMBER with the server message, and anything else
                            // goes to manageStandardKoResponse. None of these branches saves users
                            // or navigates.
                            when (altaUsuarioResponse.codigo_error) {
                                "3500" -> {
                                    val manager = LogManager()
                                    val tag = ClavePinSmsLoginViewModel::class.java.name
                                    manager.log(
                                        tag, altaUsuarioResponse.codigo_error + ": " + altaUsuarioResponse.mensaje,
                                        altaUsuarioResponse.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                                    )
                                    sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_REINICIAR_APP,
                                            altaUsuarioResponse.mensaje
                                        )
                                    )
                                }
                                "2" -> sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_MAX_DEVICES_NUMBER,
                                        altaUsuarioResponse.mensaje
                                    )
                                )
                                else -> {
                                    // The tag is the fully qualified class name, as in every other
                                    // handler call here.
                                    val tag = ClavePinSmsLoginViewModel::class.java.name
                                    manageStandardKoResponse(altaUsuarioResponse, tag)
                                }
                            }
                        }
                        else -> {
                            // Any registration status other than "OK" or "KO" ends here, with
                            // nothing saved and no navigation.
                            val tag = ClavePinSmsLoginViewModel::class.java.name
                            manageUnknownResponse(altaUsuarioResponse, tag)
                        }
                    }
                } else {
                    // For a failed PIN check, a "KO" status gets the 3500 or standard split, and
                    // every other status goes to manageUnknownResponse.
                    if (validarPinResponse.status == "KO") {
                        // A "3500" here stops before registration, so no user is saved.
                        if (validarPinResponse.codigo_error == "3500") {
                            val manager = LogManager()
                            val tag = ClavePinSmsLoginViewModel::class.java.name
                            manager.log(
                                tag, validarPinResponse.codigo_error + ": " + validarPinResponse.mensaje,
                                validarPinResponse.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    validarPinResponse.mensaje
                                )
                            )
                        } else {
                            val tag = ClavePinSmsLoginViewModel::class.java.name
                            manageStandardKoResponse(validarPinResponse, tag)
                        }
                    } else {
                        // A blank or unexpected status from the PIN check ends the method here,
                        // apart from the final hide event.
                        val tag = ClavePinSmsLoginViewModel::class.java.name
                        manageUnknownResponse(validarPinResponse, tag)
                    }
                }
            } catch (e: Exception) {
                // These codes are in the 237xx range: no internet 23702, timeout 23701, host
                // 23703, and any other exception 23704, including a NullPointerException from one
                // of the !! above.
                when (e) {
                    is NoInternetException -> sendSingleEvent(
                        EmaExtraData(
                            23702,
                            e.message
                        )
                    )
                    is TimeoutException -> sendSingleEvent(
                        EmaExtraData(
                            23701,
                            e.message
                        )
                    )
                    is HostException -> sendSingleEvent(
                        EmaExtraData(
                            23703,
                            e.message
                        )
                    )
                    else -> sendSingleEvent(
                        EmaExtraData(
                            23704,
                            e.message
                        )
                    )
                }
            }
            // hideLoading
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Each of these three setters copies one value into the state and passes false to
    // updateViewState, whereas the PIN success path passes true.
    fun updateStatePin(pin: String) {
        updateViewState(false) { copy(pin = pin) }
    }

    // Stores whether the SMS resend button is visible.
    fun botonSmsVisible(boton: Boolean) {
        updateViewState(false) { copy(mostrarReenvioSms = boton) }
    }

    // Stores whether the send-SMS button has been pressed.
    fun enviarSmsSeHaPulsado(pulsado: Boolean) {
        updateViewState(false) { copy(enviarSmsSeHaPulsado = pulsado) }
    }

    // The suppression covers the local NIF. This method runs the same chain as registerUser but
    // begins by validating a mobile-key token instead of a PIN. It takes no registradoEnClave or
    // activadoPin, so the navigation state gets their default values. The validation KO reply has
    // its own code table, and exception codes are in the 282xx range.
    @Suppress("LocalVariableName")
    fun validarPeticionClaveMovilAutenticacion(
        cookiesWww12: String,
        tokenClaveMovil: String,
        nif: String,
        continueToSubmitDeclaration: Boolean,
        ejercicio: String,
        activadoAppClave: Boolean?,
        accion: String,
        declaraciones: List<DeclaracionModel>,
        declaracion: DeclaracionModel,
        idElemento: String,
        payType: String
    ) {
        // Progress is shown inside the try and hidden after the catch, so the hide runs once on
        // every path.
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // Validamos la petición
                val requestValidarClaveMovilModel = RequestValidarClaveMovilModel(cookiesWww12, tokenClaveMovil, nif, false, "")
                // The request is built from the caller's www12 cookies, the token and the nif. A
                // null reply throws at the !!, and the catch sends 28204.
                val validarClaveMovilResponse = validarClaveMovilUseCase.execute(requestValidarClaveMovilModel)!!
                // On "KO", the mobile-key codes map to events: 902020 to
                // EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA, both 902022 and 902023 to
                // _CADUCADA, 902024 to _ERROR_TECNICO, 902025 to _REQUIERE_REGISTRO, 902026 to
                // _RECHAZADA and 902028 to _PENDIENTE. These events carry no message. "3500" asks
                // for a restart, and other codes go to manageStandardKoResponse.
                when (validarClaveMovilResponse.status) {
                    "OK" -> {
                        // Hacemos el alta con clave
                        val altaUsuarioResponse =
                            altaUsuarioConClaveUseCase.execute(
                                RequestAltaUsuarioConClaveModel(
                                    nif,
                                    /* Usamos como deviceID el identificador de id_device_key */
                                    getValueFromKeyChainUseCase.execute("id_device_key"),
                                    getValueFromKeyChainUseCase.execute("pasword_device_key"),
                                    validarClaveMovilResponse.cookies,
                                    null,
                                    null
                                )
                            )!!
                        // Registration uses the cookies from the token validation reply, not the
                        // caller's cookiesWww12.
                        when (altaUsuarioResponse.status) {
                            "OK" -> {
                                // User extraction works as in registerUser: a null respuesta gives
                                // an empty list, which is still saved.
                                val userList = when (altaUsuarioResponse.respuesta) {
                                    null -> arrayListOf<UserModel>()
                                    else -> AuthenticationUtils(idioma).getUserFromRespuesta(altaUsuarioResponse.respuesta!!)
                                }
                                saveUsersUseCase.execute(userList)
                                // Sincronizamos los avisos
                                val result = syncNoticesUseCase.execute(altaUsuarioResponse.respuesta?.avisos)
                                // A failed notice sync only raises the generic error 30215, and
                                // the login continues.
                                if (result == "KO") {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_GENERIC_ERROR,
                                            30215
                                        )
                                    )
                                }
                                // The active NIF is read after the save and decides below whether
                                // a session is opened.
                                val preferencesModel = getPreferencesUseCase.execute(Unit)
                                val NIF = preferencesModel.preferencesActiveUserModel.activeUserNif
                                var nombre = ""
                                var referencia = ""
                                // With no users returned, nombre and referencia stay empty.
                                if (!userList.isNullOrEmpty()) {
                                    nombre = userList[0].nombrePrintable
                                    referencia = userList[0].referencia
                                }
                                // Aqui comprobamos el usuario activo. Si no hay usuario activo se loguea. Si hay usuario activo, no se loguea
                                if (!NIF.isEmpty()) {
                                    sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                } else {
                                    // A pending declaration submission skips session creation even
                                    // when no user is active.
                                    if (!continueToSubmitDeclaration) {
                                        // Creamos la sesion
                                        val hashedRef = applyHashWithSHAUseCase.execute(
                                            ApplyHashWithSHAUseCase.Input(hashName = "SHA-512", term = referencia)
                                        )!!
                                        // Only the SHA-512 hash of referencia goes into the
                                        // request; the plain value is kept for the navigation
                                        // state.
                                        val requestInicioSesionReferenciaModel =
                                            RequestInicioSesionReferenciaModel(nif, hashedRef, "", "")
                                        val doInicioSesionReferenciaUse =
                                            inicioSesionReferenciaUseCase.execute(requestInicioSesionReferenciaModel)
                                        // All three outcomes continue to the navigation below.
                                        when (doInicioSesionReferenciaUse.status) {
                                            "OK" -> {
                                                val manager = LogManager()
                                                val tag = ClavePinSmsLoginViewModel::class.java.name
                                                manager.log(
                                                    tag, doInicioSesionReferenciaUse.codigo_error + ": " + doInicioSesionReferenciaUse.mensaje,
                                                    doInicioSesionReferenciaUse.crashlytics == "S",
                                                    LoggerUtils.LogLevel.DEBUG
                                                )
                                                // Cogemos y guardamos las cookies
                                                val cookiesSplit = doInicioSesionReferenciaUse.cookies.split(";;")
                                                // Only the www9 store keeps the extracted cookie;
                                                // the www6 and www12 stores are set to empty
                                                // strings.
                                                CookiesUtils.obtenerCookies(cookiesSplit).let { cookieWwwDefault ->
                                                    saveCookiesWww9UseCase.execute(cookieWwwDefault)
                                                    saveCookiesWww6UseCase.execute("")
                                                    saveCookiesWww12UseCase.execute("")
                                                }
                                                // Guardamos el nif activo
                                                val preferencesModel = getPreferencesUseCase.execute(Unit)
                                                savePreferencesUseCase.execute {
                                                    preferencesModel.apply { preferencesActiveUserModel.activeUserNif = nif }
                                                }
                                                // The toolbar refresh follows the saved active NIF,
                                                // so a later login on this device takes the
                                                // refresh-only branch.
                                                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                            }
                                            "KO" -> {
                                                // A "3500" from the session request logs at ERROR
                                                // level and emits the restart event.
                                                if (doInicioSesionReferenciaUse.codigo_error == "3500") {
                                                    val manager = LogManager()
                                                    val tag = ClavePinSmsLoginViewModel::class.java.name
                                                    manager.log(
                                                        tag, doInicioSesionReferenciaUse.codigo_error + ": " + doInicioSesionReferenciaUse.mensaje,
                                                        doInicioSesionReferenciaUse.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                                                    )
                                                    sendSingleEvent(
                                                        EmaExtraData(
                                                            EVENT_REINICIAR_APP,
                                                            doInicioSesionReferenciaUse.mensaje
                                                        )
                                                    )
                                                } else {
                                                    val tag = ClavePinSmsLoginViewModel::class.java.name
                                                    manageStandardKoResponse(doInicioSesionReferenciaUse, tag)
                                                }
                                            }
                                            else -> {
                                                val tag = ClavePinSmsLoginViewModel::class.java.name
                                                manageUnknownResponse(doInicioSesionReferenciaUse, tag)
                                            }
                                        }
                                    }
                                }
                                // This is the same state as in registerUser, minus
                                // registradoEnClave and activadoPin. nifConyuge is read with !!,
                                // and the user-count flag is true only when exactly one user is
                                // stored.
                                val state = GetReferenceResultState(
                                    nombre,
                                    nif,
                                    referencia,
                                    altaUsuarioResponse.respuesta!!.nifConyuge,
                                    false,
                                    continueToSubmitDeclaration,
                                    ejercicio,
                                    false,
                                    false,
                                    idioma,
                                    getUsersFromDbUseCase.execute(Unit).size == 1,
                                    "",
                                    activadoAppClave = activadoAppClave,
                                    accion = accion,
                                    idElemento = idElemento,
                                    declaraciones = declaraciones,
                                    declaracion = declaracion,
                                    payType = payType
                                )
                                // Navigation is reached after the session step whatever its
                                // outcome, unless something threw.
                                navigate(HomeNavigator.Navigation.ClavePinLoginToReferenceResult(state))
                            }
                            "KO" -> {
                                // Same split as in registerUser: "3500" requests a restart, "2"
                                // reports too many devices, and other codes go to the standard
                                // handler. None of these navigates.
                                when (altaUsuarioResponse.codigo_error) {
                                    "3500" -> {
                                        val manager = LogManager()
                                        val tag = ClavePinSmsLoginViewModel::class.java.name
                                        manager.log(
                                            tag, altaUsuarioResponse.codigo_error + ": " + altaUsuarioResponse.mensaje,
                                            altaUsuarioResponse.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                                        )
                                        sendSingleEvent(
                                            EmaExtraData(
                                                EVENT_REINICIAR_APP,
                                                altaUsuarioResponse.mensaje
                                            )
                                        )
                                    }
                                    "2" -> sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_MAX_DEVICES_NUMBER,
                                            altaUsuarioResponse.mensaje
                                        )
                                    )
                                    else -> {
                                        val tag = ClavePinSmsLoginViewModel::class.java.name
                                        manageStandardKoResponse(altaUsuarioResponse, tag)
                                    }
                                }
                            }
                            else -> {
                                // An unknown registration status means no users are saved and no
                                // navigation happens.
                                val tag = ClavePinSmsLoginViewModel::class.java.name
                                manageUnknownResponse(altaUsuarioResponse, tag)
                            }
                        }
                    }
                    "KO" -> {
                        // Errores específicos de la validación con Clave móvil
                        when (validarClaveMovilResponse.codigo_error) {
                            "902020" -> sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA))
                            "902022" -> sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_CADUCADA))
                            "902023" -> sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_CADUCADA))
                            "902024" -> sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_ERROR_TECNICO))
                            "902025" -> sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_REQUIERE_REGISTRO))
                            "902026" -> sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_RECHAZADA))
                            "902028" -> sendSingleEvent(EmaExtraData(EVENT_PETICION_CLAVE_MOVIL_PENDIENTE))
                            "3500" -> {
                                // Restart handling matches the other "3500" branches: an ERROR
                                // log, then EVENT_REINICIAR_APP with the server message.
                                val manager = LogManager()
                                val tag = ClavePinSmsLoginViewModel::class.java.name
                                manager.log(
                                    tag, validarClaveMovilResponse.codigo_error + ": " + validarClaveMovilResponse.mensaje,
                                    validarClaveMovilResponse.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        validarClaveMovilResponse.mensaje
                                    )
                                )
                            }
                            else -> {
                                // Any other KO code from the token validation goes to the shared
                                // handler.
                                val tag = ClavePinSmsLoginViewModel::class.java.name
                                manageStandardKoResponse(validarClaveMovilResponse, tag)
                            }
                        }
                    }
                    else -> {
                        // Statuses other than "OK" and "KO", blank included, from the token
                        // validation end here.
                        val tag = ClavePinSmsLoginViewModel::class.java.name
                        manageUnknownResponse(validarClaveMovilResponse, tag)
                    }
                }
            } catch (e: Exception) {
                // No internet sends 28202 and host errors send 28203. Timeout and any other
                // exception both send 28204.
                when (e) {
                    is NoInternetException -> sendSingleEvent(
                        EmaExtraData(
                            28202,
                            e.message
                        )
                    )
                    is TimeoutException -> sendSingleEvent(
                        EmaExtraData(
                            28204,
                            e.message
                        )
                    )
                    is HostException -> sendSingleEvent(
                        EmaExtraData(
                            28203,
                            e.message
                        )
                    )
                    else -> sendSingleEvent(
                        EmaExtraData(
                            28204,
                            e.message
                        )
                    )
                }
            }
            // The hide is sent once, after either the try or the catch, closing the progress shown
            // at the start.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }
}
