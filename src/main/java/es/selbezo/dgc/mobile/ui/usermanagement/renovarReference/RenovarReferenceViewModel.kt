/*
 * Renews an expired reference for the identity document the user entered, then either hands the
 * result to the result screen or first opens a reference session with it. onStart loads
 * preferences and the app language. onGetReferenceCookiesClicked stores nif, date, soporte and
 * expiredReference in fields, authenticates the document, requests a renewal, saves the returned
 * users and then chooses a path. getCookieWithError reuses those stored fields for a second
 * authentication that also carries the azul and fechaNIE answers, so it relies on the first method
 * having run. Both network methods run inside executeUseCase, wrap their work in show and hide
 * progress events, turn each OK, KO or other status into navigation or single events, and turn
 * exceptions into numbered events. updateStateData only copies entered values into the view state.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.renovarReference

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
import es.selbezo.dgc.domain.model.RequestAutenticaDniNieContrasteModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestRenovacionReferenciaModel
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
import es.selbezo.dgc.domain.usecase.RenovacionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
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
import es.selbezo.dgc.mobile.EVENT_ASK_BIRTHDAY_DNI
import es.selbezo.dgc.mobile.EVENT_ASK_BIRTHDAY_NIE
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

import java.util.ArrayList
import java.util.Locale

/**
 * Constructor parameters without val, such as getPreferencesUseCase or
 * getValueFromKeyChainUseCase, are still called in the methods below. Plain constructor parameters
 * are not visible inside member functions, so those calls resolve to members inherited from
 * BaseToolbarsViewModel, which receives every use case by name. The parameters marked private val
 * are also held directly by this class.
 */
class RenovarReferenceViewModel (private val autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
                                 getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
                                 private val renovacionReferenciaUseCase: RenovacionReferenciaUseCase,
                                 private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
                                 private val saveUsersUseCase: SaveUsersUseCase,
                                 saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
                                 private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
                                 private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
                                 private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
                                 savePreferencesUseCase: SavePreferencesUseCase,
                                 getPreferencesUseCase: GetPreferencesUseCase,
                                 deleteLocalDataUseCase: DeleteLocalDataUseCase,
                                 private val preferencesManager: PreferencesManager,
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
                                 getUserByNifUseCase: GetUserByNifUseCase,
                                 presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
                                 readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
                                 readCookiesWww6UseCase: ReadCookiesWww6UseCase,
                                 tieneSesPrevioUseCase: TieneSesPrevioUseCase,
                                 validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
                                 readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
                                 getJwtUseCase: GetJwtUseCase) : BaseToolbarsViewModel<RenovarReferenceState, HomeNavigator.Navigation>(deleteLocalDataUseCase = deleteLocalDataUseCase,
    deleteCookiesWww9UseCase = deleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase = deleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase = deleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase = deleteCookiesSgatIdUsrSedeUseCase,
    getPreferencesUseCase = getPreferencesUseCase,
    savePreferencesUseCase = savePreferencesUseCase,
    inicioSesionReferenciaUseCase = inicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase = applyHashWithSHAUseCase,
    saveCookiesWww9UseCase = saveCookiesWww9UseCase,
    getValueFromKeyChainUseCase = getValueFromKeyChainUseCase,
    inicioSesionDebilUseCase = inicioSesionDebilUseCase,
    saveCookiesWww12UseCase = saveCookiesWww12UseCase,
    readCookiesWww9UseCase = readCookiesWww9UseCase,
    readCookiesWww12UseCase = readCookiesWww12UseCase,
    selectorGuiadoUseCase = selectorGuiadoUseCase,
    getTitularUseCase = getTitularUseCase,
    obtenerClaveMovilUseCase = obtenerClaveMovilUseCase,
    validarClaveMovilUseCase = validarClaveMovilUseCase,
    saveCookiesWww6UseCase = saveCookiesWww6UseCase,
    obtenerPinUseCase = obtenerPinUseCase,
    validarPinUseCase = validarPinUseCase,
    getCertificadosUseCase = getCertificadosUseCase,
    deleteCertificadoUseCase = deleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase = autenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase = validarPinAdicionalesUseCase,
    borradoresRentaUseCase = borradoresRentaUseCase,
    checkRatificacionDomicilioUseCase = checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase = consultaExpedientesUseCase,
    consultaPresentacionUseCase = consultaPresentacionUseCase,
    controlAccesoUseCase = controlAccesoUseCase,
    deleteUserFromDbUseCase = deleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase = descargaSubmenuDinamicoUseCase,
    estadoCivilUseCase = estadoCivilUseCase,
    getBrowserLoggedUrlUseCase = getBrowserLoggedUrlUseCase,
    getUserByNifUseCase = getUserByNifUseCase,
    presentaDeclaracionRentaUseCase = presentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase = readCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase = readCookiesWww6UseCase,
    tieneSesPrevioUseCase = tieneSesPrevioUseCase,
    validacionReferenciaServletUseCase = validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase = readCookiesAppMovilUseCase, getJwtUseCase = getJwtUseCase) {

    // Language code that is passed to AuthenticationUtils and to each result state as idiomaApp.
    // It stays "es" until the block in onStart replaces it with the stored app language.
    private var idioma: String = "es"
    // Private and never assigned by any method here, so every GetReferenceResultState built in
    // this class carries false for fromWelcome.
    private var fromWelcome: Boolean = false
    // Set by onGetReferenceCookiesClicked and read again by getCookieWithError when it builds its
    // authentication request.
    private var soporte: String? = null
    // Stored by onGetReferenceCookiesClicked. getCookieWithError sends its nifDate parameter
    // instead of this field.
    private var date: String? = null
    // Plain reference whose SHA-512 digest goes into the renewal request. Because it is lateinit,
    // reading it before onGetReferenceCookiesClicked has set it throws
    // UninitializedPropertyAccessException. Inside getCookieWithError's try block, that exception
    // ends up as event 20904.
    private lateinit var expiredReference: String
    // Uppercased with the default locale for the authentication and renewal requests, but sent as
    // entered when the reference session is opened.
    lateinit var nif: String
    // Overwritten with the cookies from each successful authentication and forwarded in the
    // renewal request that follows.
    private lateinit var cookies: String
    // Loaded in onStart. Both session-opening branches read its idadicionales, so those branches
    // depend on onStart's block having completed.
    lateinit var preferences: PreferencesModel

    // Starts from a RenovarReferenceState with its default values. updateStateData later fills it
    // without notifying the view.
    override fun createInitialViewState(): RenovarReferenceState = RenovarReferenceState()

    // No toolbar setup is done for this screen.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

    // Loads preferences and language through executeUseCase before delegating to the base onStart,
    // whose result is returned unchanged.
    override fun onStart(inputState: EmaState<RenovarReferenceState>): Boolean {
        executeUseCase {
            preferences = getPreferencesUseCase.execute(Unit)
            idioma = preferencesManager.getLanguageApp()
        }
        return super.onStart(inputState)
    }

    // Runs the whole renewal. It authenticates nif with date and soporte, renews expiredReference
    // with the device credentials, and saves the returned users. It then either navigates straight
    // to the result screen or first opens a reference session and marks nif as the active user.
    // The parameters from continueToSubmitDeclaration onward are only copied into the
    // GetReferenceResultState, except continueToSubmitDeclaration, which also picks the path.
    fun onGetReferenceCookiesClicked(nif: String,
                                     date: String?,
                                     soporte: String?,
                                     expiredReference: String,
                                     continueToSubmitDeclaration: Boolean,
                                     ejercicio: String,
                                     continueToActivateUser: Boolean,
                                     continueToSync: Boolean,
                                     accion: String,
                                     idElemento: String,
                                     cualTitular: Int,
                                     declaraciones: List<DeclaracionModel>,
                                     declaracion: DeclaracionModel,
                                     payType: String) {
        // These four fields are kept so that getCookieWithError can repeat the authentication
        // without being given them again.
        this.nif = nif
        this.date = date
        this.soporte = soporte
        this.expiredReference = expiredReference
        // Both stay empty when the renewal returns no users, so the result state then gets empty
        // name and reference values.
        var nombre = ""
        var nifConyuge = ""
        executeUseCase {
            // Paired with the EVENT_HIDE_PROGRESS after the try/catch. That hide event is sent on
            // every outcome, including navigation and handled exceptions.
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            try {
                // The two trailing flags are false and the two fields before them are empty
                // strings. getCookieWithError fills those two fields with its azul and fechaNIE
                // values.
                val request = RequestAutenticaDniNieContrasteModel(nif.uppercase(Locale.getDefault()), date, soporte, "Continuar","S", "json", "", "", false, false)
                // A null response throws NullPointerException here. It is not one of the three
                // named exception types, so the catch reports it as event 20704.
                val response = autenticaDniNieContrasteUseCase.execute(request)!!
                if (response.status == "OK") {
                    // Authentication cookies replace the field and are sent with the renewal
                    // request below.
                    cookies = response.cookies
                    // Device id and password are read from the key chain under fixed keys and
                    // passed unchanged into the renewal request.
                    val device_id = getValueFromKeyChainUseCase.execute("id_device_key")
                    val pass = getValueFromKeyChainUseCase.execute("pasword_device_key")
                    // The renewal request carries the SHA-512 digest produced by the use case, not
                    // the plain expiredReference. A null digest throws here and is reported as
                    // event 20704.
                    val hash = applyHashWithSHAUseCase.execute(ApplyHashWithSHAUseCase.Input("SHA-512", expiredReference))!!
                    val requestRenovacion = RequestRenovacionReferenciaModel("232",device_id, pass,hash, nif.uppercase(Locale.getDefault()), cookies)
                    // Renewal request. A null result throws and is caught like any other exception
                    // in this block.
                    val responseRenovacion = renovacionReferenciaUseCase.execute(requestRenovacion)!!
                    if (responseRenovacion.status == "OK") {
                        // Stays an empty list when respuesta is null. Otherwise it holds the users
                        // that AuthenticationUtils builds from the response in the current
                        // language.
                        var users: List<UserModel> = ArrayList()
                        responseRenovacion.respuesta?.let {
                            users = AuthenticationUtils(idioma).getUserFromRespuesta(it)
                        }
                        // Users are saved only when at least one was returned, so an empty renewal
                        // answer leaves stored users untouched.
                        if (users.isNotEmpty()) {
                            saveUsersUseCase.execute(users)
                        }

                        // Preferences are read again here instead of using the field, so the
                        // active-user check sees the current stored value. An empty activeUserNif
                        // counts as no active user.
                        val preferencesList = getPreferencesUseCase.execute(Unit)
                        val activeUserNif = preferencesList.preferencesActiveUserModel.activeUserNif
                        val haveActiveUser = activeUserNif.isEmpty().not()
                        // Example: with continueToSubmitDeclaration false and activeUserNif "",
                        // the else branch opens a reference session. With either one true or
                        // non-empty, the result screen is opened directly and no session is opened
                        // here.
                        if (continueToSubmitDeclaration || haveActiveUser) { // Vamos a realizar declaración o ya hay usuario activo.
                            if (users.isNotEmpty()) {
                                nombre = users[0].nombrePrintable
                                nifConyuge = users[0].referencia
                            }
                            // The local nifConyuge holds users[0].referencia and is passed as
                            // reference, while the state's nifConyuge is empty. isFirstUser is
                            // true only when exactly one user came back. The renewal response
                            // cookies travel in cookiesWww9Conyuge.
                            val state = GetReferenceResultState(
                                name = nombre,
                                nif = nif,
                                reference = nifConyuge,
                                nifConyuge = "",
                                continueToSubmitDeclaration = continueToSubmitDeclaration,
                                ejercicio = ejercicio,
                                fromWelcome = fromWelcome,
                                continueToActivateUser = continueToActivateUser,
                                continueToSync = continueToSync,
                                idiomaApp = idioma,
                                isFirstUser = users.size == 1,
                                cookiesWww9Conyuge = responseRenovacion.cookies,
                                accion = accion,
                                idElemento = idElemento,
                                cualTitular = cualTitular,
                                declaraciones = declaraciones,
                                declaracion = declaracion,
                                payType = payType
                            )
                            // Navigation happens inside executeUseCase. The hide-progress event is
                            // still sent afterwards.
                            navigate(HomeNavigator.Navigation.RenovarReferenceToReferenceResult(state))
                        } else { // Vamos a entrar con referencia.
                            // Opens a session with the entered nif and the SHA-512 digest of the
                            // first user's new reference, falling back to "" when the digest is
                            // null. idadicionales comes from the preferences loaded in onStart.
                            // users[0] is read without an emptiness check.
                            val resp = inicioSesionReferenciaUseCase.execute(RequestInicioSesionReferenciaModel(nif, applyHashWithSHAUseCase.execute(ApplyHashWithSHAUseCase.Input("SHA-512", users[0].referencia)) ?: "", "", preferences.preferencesActiveUserModel.idadicionales))
                            if (resp.status == "OK") {
                                // Records nif as the active user. This is what makes the next
                                // renewal take the direct path at the active-user check.
                                savePreferencesUseCase.execute {
                                    it.apply { preferencesActiveUserModel.activeUserNif = nif }
                                }
                                // Example: "a;;b" splits into ["a","b"] before CookiesUtils builds
                                // the www9 value. When cookies are stored, www6 and www12 are
                                // saved as empty strings. When resp.cookies is empty, none of the
                                // three stores is touched.
                                if (resp.cookies.isNotEmpty()) {
                                    val dataList = resp.cookies.split(";;")
                                    val cookies9 = CookiesUtils.obtenerCookies(dataList)
                                    saveCookiesWww9UseCase.execute(cookies9)
                                    saveCookiesWww6UseCase.execute("")
                                    saveCookiesWww12UseCase.execute("")
                                }
                                // Sent after the active user changes so the toolbar can reflect
                                // the new session.
                                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                if (users.isNotEmpty()) {
                                    nombre = users[0].nombrePrintable
                                    nifConyuge = users[0].referencia
                                }
                                // The session cookies have already been stored by this point, so
                                // the state carries empty cookies and isFirstUser is always false
                                // on this path.
                                val state = GetReferenceResultState(
                                    name = nombre,
                                    nif = nif,
                                    reference = nifConyuge,
                                    nifConyuge = "",
                                    continueToSubmitDeclaration = continueToSubmitDeclaration,
                                    ejercicio = ejercicio,
                                    fromWelcome = fromWelcome,
                                    continueToActivateUser = continueToActivateUser,
                                    continueToSync = continueToSync,
                                    idiomaApp = idioma,
                                    isFirstUser = false,
                                    cookiesWww9Conyuge = "",
                                    accion = accion,
                                    idElemento = idElemento,
                                    cualTitular = cualTitular,
                                    declaraciones = declaraciones,
                                    declaracion = declaracion,
                                    payType = payType
                                )
                                navigate(HomeNavigator.Navigation.RenovarReferenceToReferenceResult(state))
                            } else if (resp.status == "KO") {
                                // Code 3500 is logged, with the crashlytics flag set when
                                // crashlytics is "S", and then the app restart event is sent with
                                // the server message. Other KO codes go to the base class's
                                // standard handling.
                                if (resp.codigo_error == "3500") {
                                    LogManager().log(RenovarReferenceViewModel::class.java.name, "${resp.codigo_error}: ${resp.mensaje}", resp.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                    sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, resp.mensaje))
                                } else {
                                    manageStandardKoResponse(resp, RenovarReferenceViewModel::class.java.name)
                                }
                            } else {
                                // Reached for any status other than "OK" or "KO" from the session
                                // call.
                                manageUnknownResponse(resp, RenovarReferenceViewModel::class.java.name)
                            }
                        }
                    } else if (responseRenovacion.status == "KO") {
                        if (response.codigo_error == "3500") {
                            LogManager().log(RenovarReferenceViewModel::class.java.name, "${response.codigo_error}: ${response.mensaje}", response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                        } else {
                            // A KO renewal with any code other than 3500 is handed to the base
                            // class's standard KO handling.
                            manageStandardKoResponse(responseRenovacion, RenovarReferenceViewModel::class.java.name)
                        }
                    } else {
                        // A renewal status that is neither "OK" nor "KO" is handed to the
                        // unknown-response handler.
                        manageUnknownResponse(responseRenovacion, RenovarReferenceViewModel::class.java.name)
                    }
                } else if (response.status == "KO") {
                    // Authentication KO codes: "-8" and "-10" each send their own birthday-prompt
                    // event with the server message. "451" shows the message. "3500" logs and asks
                    // for a restart. Any other code goes to standard handling.
                    when (response.codigo_error) {
                        "-8" -> {
                            sendSingleEvent(EmaExtraData(EVENT_ASK_BIRTHDAY_DNI, response.mensaje))
                        }
                        "-10" -> {
                            sendSingleEvent(EmaExtraData(EVENT_ASK_BIRTHDAY_NIE, response.mensaje))
                        }
                        "451" -> {
                            // Example: with code "451" and crashlytics "S", the message is sent as
                            // an error event. Any other crashlytics value sends it as a notice
                            // event.
                            if (response.crashlytics == "S")
                                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, response.mensaje))
                            else
                                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, response.mensaje))
                        }
                        "3500" -> {
                            LogManager().log(RenovarReferenceViewModel::class.java.name, "${response.codigo_error}: ${response.mensaje}", response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                        }
                        else -> manageStandardKoResponse(response, RenovarReferenceViewModel::class.java.name)
                    }
                } else {
                    manageUnknownResponse(response, RenovarReferenceViewModel::class.java.name)
                }
            } catch (ex: Exception) {
                // Each exception type maps to its own number in the 207xx series, and
                // getCookieWithError uses the 209xx series. Any other exception, including the
                // NullPointerExceptions from the !! calls, becomes 20704.
                when (ex) {
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(20701, ex.message))
                    }
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(20702, ex.message))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(20703, ex.message))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(20704, ex.message))
                    }
                }
            }
            // Sent after both the handled outcomes and the caught exceptions, so the progress
            // indicator is always cleared once the block finishes normally.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Repeats the authentication with the extra answers azul, fechaNIE and nifDate, then runs the
    // same renewal. It reads nif, soporte and expiredReference from the fields that
    // onGetReferenceCookiesClicked set, and must be called after it. It returns nothing and
    // reports only through navigation and single events.
    fun getCookieWithError(azul: String, fechaNIE: String, continueToSubmitDeclaration: Boolean,
                           ejercicio: String, nifDate: String, continueToActivateUser: Boolean, continueToSync: Boolean,
                           accion: String, idElemento: String, declaracion: DeclaracionModel,
                           declaraciones: List<DeclaracionModel>, payType: String) {
        // Runs the same way as the first method, but all of its exception events use the 209xx
        // numbers.
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // Stays empty when no users are returned, and the result state then carries an empty
            // name.
            var nombre = ""
            try {
                // Differs from the first request in three ways: the date comes from nifDate
                // instead of the stored date, and azul and fechaNIE fill the two fields that were
                // empty before.
                val request = RequestAutenticaDniNieContrasteModel(nif.uppercase(Locale.getDefault()), nifDate, soporte, "Continuar","S", "json", azul, fechaNIE, false, false)
                val response = autenticaDniNieContrasteUseCase.execute(request)!!
                if (response.status == "OK") {
                    // Progress is hidden as soon as authentication succeeds, so the renewal and
                    // session calls below run without the indicator. The hide event at the end is
                    // sent again.
                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    cookies = response.cookies
                    val device_id = getValueFromKeyChainUseCase.execute("id_device_key")
                    val pass = getValueFromKeyChainUseCase.execute("pasword_device_key")
                    val hash = applyHashWithSHAUseCase.execute(ApplyHashWithSHAUseCase.Input("SHA-512", expiredReference))!!
                    val requestRenovacion = RequestRenovacionReferenciaModel("232",device_id, pass,hash, nif.uppercase(Locale.getDefault()), cookies)
                    // A null renewal result throws here and is reported as event 20904.
                    val responseRenovacion = renovacionReferenciaUseCase.execute(requestRenovacion)!!
                    var nifConyuge = ""
                    if (responseRenovacion.status == "OK") {
                        // Stays empty when respuesta is null, and is then saved as an empty list.
                        var users: List<UserModel> = ArrayList()
                        responseRenovacion.respuesta?.let {
                            users = AuthenticationUtils(idioma).getUserFromRespuesta(it)
                        }
                        // Unlike the first method, users are saved even when the list is empty.
                        saveUsersUseCase.execute(users)
                        // Only continueToSubmitDeclaration chooses the path here. The stored
                        // active user is not checked, so a false value always leads to opening a
                        // session.
                        if (continueToSubmitDeclaration) { // Vamos a realizar declaracion
                            // respuesta is force-unwrapped. A missing respuesta throws
                            // NullPointerException, and the catch reports it as event 20904. Its
                            // nifConyuge value is passed on as the state's nifConyuge.
                            val nifConyugeRespuesta = response.respuesta!!.nifConyuge
                            if (users.isNotEmpty()) {
                                nombre = users[0].nombrePrintable
                                nifConyuge = users[0].referencia
                            }
                            // reference gets the first user's new reference and nifConyuge comes
                            // from the authentication respuesta. cookiesWww9Conyuge is empty.
                            // cualTitular is not passed, so the default declared in
                            // GetReferenceResultState applies.
                            navigate(HomeNavigator.Navigation.RenovarReferenceToReferenceResult(
                                GetReferenceResultState(
                                    name = nombre,
                                    nif = nif,
                                    reference = nifConyuge,
                                    nifConyuge = nifConyugeRespuesta,
                                    continueToSubmitDeclaration = continueToSubmitDeclaration,
                                    ejercicio = ejercicio,
                                    fromWelcome = fromWelcome,
                                    continueToActivateUser = continueToActivateUser,
                                    continueToSync = continueToSync,
                                    isFirstUser = users.size == 1,
                                    idiomaApp = idioma,
                                    cookiesWww9Conyuge = "",
                                    accion = accion,
                                    idElemento = idElemento,
                                    declaraciones = declaraciones,
                                    declaracion = declaracion,
                                    payType = payType
                                )
                            ))
                        } else {
                            // Opens a session with nif and the digest of the first user's
                            // reference, using "" if the digest is null. idadicionales comes from
                            // the preferences loaded in onStart.
                            val resp = inicioSesionReferenciaUseCase.execute(RequestInicioSesionReferenciaModel(nif, applyHashWithSHAUseCase.execute(ApplyHashWithSHAUseCase.Input("SHA-512", users[0].referencia)) ?: "", "", preferences.preferencesActiveUserModel.idadicionales))
                            if (resp.status == "OK") {
                                // Sets nif as the active user before cookies are stored and before
                                // navigation.
                                savePreferencesUseCase.execute {
                                    it.apply { preferencesActiveUserModel.activeUserNif = nif }
                                }
                                // Splits the session cookies on ";;", stores the www9 result, and
                                // saves www6 and www12 as empty strings. Nothing is stored when
                                // resp.cookies is empty.
                                if (resp.cookies.isNotEmpty()) {
                                    val dataList = resp.cookies.split(";;")
                                    val cookies9 = CookiesUtils.obtenerCookies(dataList)
                                    saveCookiesWww9UseCase.execute(cookies9)
                                    saveCookiesWww6UseCase.execute("")
                                    saveCookiesWww12UseCase.execute("")
                                }
                                // This read happens after the active user and cookies have already
                                // been saved. If respuesta is null, the throw leaves those saved
                                // values in place and skips navigation.
                                val nifConyugeRespuesta = response.respuesta!!.nifConyuge
                                if (users.isNotEmpty()) {
                                    nombre = users[0].nombrePrintable
                                    nifConyuge = users[0].referencia
                                }

                                // Unlike the declaration branch, declaraciones, declaracion and
                                // cualTitular are not passed, so their defaults apply. payType is
                                // sent as "" whatever the caller passed.
                                navigate(HomeNavigator.Navigation.RenovarReferenceToReferenceResult(
                                    GetReferenceResultState(
                                        name = nombre,
                                        nif = nif,
                                        reference = nifConyuge,
                                        nifConyuge = nifConyugeRespuesta,
                                        continueToSubmitDeclaration = continueToSubmitDeclaration,
                                        ejercicio = ejercicio,
                                        fromWelcome = fromWelcome,
                                        continueToActivateUser = continueToActivateUser,
                                        continueToSync = continueToSync,
                                        isFirstUser = users.size == 1,
                                        idiomaApp = idioma,
                                        cookiesWww9Conyuge = "",
                                        accion = accion,
                                        idElemento = idElemento,
                                        payType = ""
                                    )
                                ))
                                // Here the toolbar refresh is sent after navigation. In the first
                                // method it is sent before.
                                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                            } else if (resp.status == "KO") {
                                // On this path a KO session is not checked for code 3500 and goes
                                // straight to standard KO handling.
                                manageStandardKoResponse(resp, RenovarReferenceViewModel::class.java.name)
                            } else {
                                manageUnknownResponse(resp, RenovarReferenceViewModel::class.java.name)
                            }
                        }
                    } else if (responseRenovacion.status == "KO") {
                        // 3500 handling for a KO renewal follows the same log-then-restart pattern
                        // as the other 3500 branches.
                        if (response.codigo_error == "3500") {
                            LogManager().log(RenovarReferenceViewModel::class.java.name, "${response.codigo_error}: ${response.mensaje}", response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                        } else {
                            manageStandardKoResponse(responseRenovacion, RenovarReferenceViewModel::class.java.name)
                        }
                    } else {
                        manageStandardKoResponse(responseRenovacion, RenovarReferenceViewModel::class.java.name)
                    }
                } else if (response.status == "KO") {
                    // Only code 3500 is treated specially here. The "-8", "-10" and "451" codes
                    // that the first method handles go to standard KO handling on this path.
                    if (response.codigo_error == "3500") {
                        LogManager().log(RenovarReferenceViewModel::class.java.name, "${response.codigo_error}: ${response.mensaje}", response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                    } else {
                        manageStandardKoResponse(response, RenovarReferenceViewModel::class.java.name)
                    }
                } else {
                    manageUnknownResponse(response, RenovarReferenceViewModel::class.java.name)
                }
            } catch (ex: Exception) {
                // Same mapping as the first method but in the 209xx series. For example, a timeout
                // here sends 20901, while one in onGetReferenceCookiesClicked sends 20701.
                when (ex) {
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(20901, ex.message))
                    }
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(20902, ex.message))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(20903, ex.message))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(20904, ex.message))
                    }
                }
            }
            // Runs after every handled path. On the authentication-OK path this is the second hide
            // event.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Copies the entered document values into the view state. These state fields are separate from
    // the private date and soporte fields used by the network calls.
    fun updateStateData(nif: String, date: String, support: String) {
        // notifyView = false updates the state without asking the view to re-render, so nothing on
        // screen changes because of this call.
        updateViewState(notifyView = false) {
            copy(nif = nif, nifDate = date, nifSupport = support)
        }
    }
}
