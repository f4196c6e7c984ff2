/*
 * ViewModel for the notices menu. It fills NoticesMenuState with the stored users, the unread
 * notice counts, the titular and the active user's NIF. It switches the active user by logging in
 * with that user's stored reference, and it routes to the general notices, personal notices and
 * renew-reference screens. It can also end the session by deleting cookies and blanking the
 * active-user preferences. Calls must come in a set order: askForChangeUser has to set
 * userToChange before loginUser runs. The idioma field, loaded in onStart, supplies the language
 * for the personal-notices and renew-reference states.
 */
package es.selbezo.dgc.mobile.ui.notices

import android.webkit.WebView

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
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
import es.selbezo.dgc.domain.usecase.GetAllPersonalNoticesNotReadUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetCountGeneralNoticesNotReadUseCase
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
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_INCORRECT_REFERENCE
import es.selbezo.dgc.mobile.EVENT_LOGIN
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.GeneralNoticesState
import es.selbezo.dgc.mobile.state.NoticesMenuState
import es.selbezo.dgc.mobile.state.PersonalNoticesState
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * ViewModel of the notices menu.
 * Shows the number of not read notices and the options to those notices.
 * Also, handles the selection of the user logged at the moment
 */
class NoticesMenuViewModel(
    getPreferencesUseCase: GetPreferencesUseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    private val getCountGeneralNoticesNotReadUseCase: GetCountGeneralNoticesNotReadUseCase,
    private val getAllPersonalNoticesNotReadUseCase: GetAllPersonalNoticesNotReadUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager,
    private val getTitularUseCase: GetTitularUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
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
) : BaseToolbarsViewModel<NoticesMenuState, HomeNavigator.Navigation>(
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
    getJwtUseCase,
) {

    // Supplies the localized template for the incorrect-reference message that loginUser builds.
    private var idiomaUtils = IdiomaUtils()
    // Language passed into navigation states; it stays "es" until the use case launched in onStart
    // has replaced it.
    private var idioma:String = "es"

    // Starts from a default state; real data arrives only through getUserListAndUpdateView.
    override fun createInitialViewState(): NoticesMenuState = NoticesMenuState()

    // Launches the language read inside executeUseCase, then returns whatever the base class's
    // onStart decides.
    override fun onStart(inputState: EmaState<NoticesMenuState>): Boolean {
        executeUseCase {
            // Reads the language straight from PreferencesManager, not through
            // getPreferencesUseCase.
            val prefs = preferencesManager.getLanguageApp()
            idioma = prefs
        }
        return super.onStart(inputState)
    }

    /**
     * Action to indicate when the general notices has been clicked
     */
    fun onGeneralNoticesClicked(){
        // Builds the general-notices state from fresh preferences rather than from the idioma
        // field, so it always carries the currently stored language.
        executeUseCase {
            val preferences = getPreferencesUseCase.execute(Unit)
            val idiomaApp = preferences.preferencesSystemModel.idiomaApp
            // Looks up the full UserModel for the active NIF, so the next screen receives the user
            // and not just the identifier.
            val user = getUserByNifUseCase.execute(preferences.preferencesActiveUserModel.activeUserNif)
            val state = GeneralNoticesState(idiomaApp = idiomaApp, activeUser = user)
            navigate(HomeNavigator.Navigation.NoticesMenuToGeneralNotices(state))
        }
    }

    // Set only by askForChangeUser and read throughout loginUser. If loginUser runs first, the
    // access throws inside its try, and the catch turns that into the generic 20704 event.
    lateinit var userToChange: UserModel
    fun askForChangeUser(userModel: UserModel) {
        // Only records the chosen user; the actual switch happens later in loginUser.
        userToChange = userModel
        sendSingleEvent(EmaExtraData(EVENT_LOGIN))
    }

    /**
     * Get the list of users and update the state of this view
     */
    fun getUserListAndUpdateView(){
        // Five sequential reads gather everything the menu shows before the state is touched once.
        executeUseCase {
            val userList = getUsersFromDbUseCase.execute(Unit)
            // The general notices come back as a count, while the personal notices come back as a
            // list of unread items.
            val numberUnreadGeneralNotices = getCountGeneralNoticesNotReadUseCase.execute(Unit)
            val personalNoticesNotReaded = getAllPersonalNoticesNotReadUseCase.execute(Unit)
            val preferences = getPreferencesUseCase.execute(Unit)
            val entity = getTitularUseCase.execute(Unit)

            // A single copy means the view sees users, counts, titular and wallet flag change
            // together, never a half-updated state.
            updateViewState {
                copy(
                    userList = userList,
                    nifActiveUser = preferences.preferencesActiveUserModel.activeUserNif,
                    numberUnreadGeneralNotices = numberUnreadGeneralNotices,
                    listPersonalNoticesNotRead = personalNoticesNotReaded,
                    titular = entity,
                    disableWallet = preferences.preferencesActiveUserModel.disableUsersWallet
                )
            }
        }
    }

    /**
     * Function to login user
     */
    fun loginUser(){
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // Both the app-held certificates and WebView's stored client-certificate choices
                // are cleared, so a previous selection is not reused for the session of the user
                // being switched to.
                BaseActivity.clearCertificates()
                WebView.clearClientCertPreferences(null)

                // The NIF identifies the user in the request, and the stored reference is sent
                // only in hashed form.
                val referenciaUsuario = userToChange.nif
                // Hashes the stored reference with SHA-512. orEmpty turns a null result into an
                // empty string, so the request is still built.
                val hashedReferencia = applyHashWithSHAUseCase.execute(
                    ApplyHashWithSHAUseCase.Input(
                        "SHA-512",
                        userToChange.referencia
                    )
                ).orEmpty()

                // Reference login for userToChange. The last two request fields are passed as
                // empty strings.
                val response = inicioSesionReferenciaUseCase.execute(
                    RequestInicioSesionReferenciaModel(
                        referenciaUsuario,
                        hashedReferencia,
                        "",
                        ""
                    )
                )

                // Hidden before the status branches, so the OK path's navigation and all error
                // events happen with the spinner already gone.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // Dispatches on the status: "OK" switches user, "KO" is handled by error code, and
                // anything else goes to manageUnknownResponse.
                when (response.status) {
                    "OK" -> {

                        // The response carries its cookies in one string separated by ";;". For
                        // example, "a=1;;b=2" is split into ["a=1", "b=2"] before CookiesUtils
                        // parses it.
                        val cookies = CookiesUtils.obtenerCookies(response.cookies.split(";;"))
                        // Only the Www9 store receives the new session cookies. Www6 and Www12 are
                        // overwritten with empty strings, so cookies from the previous user do not
                        // survive there.
                        saveCookiesWww9UseCase.execute(cookies)
                        saveCookiesWww6UseCase.execute("")
                        saveCookiesWww12UseCase.execute("")

                        // Snapshot of preferences; the active-user model saved below is built from
                        // this snapshot.
                        val preferences = getPreferencesUseCase.execute(Unit)

                        // Makes userToChange the active user and blanks the stored PIN and clave,
                        // so a later flow has to obtain them again for this user.
                        savePreferencesUseCase.execute {
                            it.copy(
                                preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                                    activeUserNif = userToChange.nif,
                                    activeUserPin = "",
                                    activeUserClave = ""
                                )
                            )
                        }

                        // Keeps the menu's notion of the active user in step with the preferences
                        // just saved.
                        updateViewState {
                            copy(nifActiveUser = userToChange.nif)
                        }

                        // Tells the toolbar to redraw now that the active NIF has changed.
                        sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

                        // A successful switch always continues to the personal notices, using the
                        // language loaded in onStart.
                        val personalNoticesState = PersonalNoticesState(
                            idiomaApp = idioma
                        )

                        navigate(
                            HomeNavigator.Navigation.NoticesMenuToPersonalNotices(
                                personalNoticesState
                            )
                        )

                    }
                    "KO" -> {
                        // Each listed KO code has its own branch; any other code falls through to
                        // manageStandardKoResponse.
                        when (response.codigo_error) {
                            "95" -> {
                                // Logged at error level; the flag passed is true only when the
                                // response's crashlytics field equals "S".
                                LogManager().log(
                                    NoticesMenuViewModel::class.java.name,
                                    response.codigo_error + ": " + response.mensaje,
                                    response.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                // Packs reference and NIF into one comma-joined string. For
                                // example, referencia "R1" and nif "N1" give "R1,N1".
                                // navigateToRenovarReference later takes the two values as
                                // separate arguments.
                                val reference =
                                    "${userToChange.referencia},${userToChange.nif}"
                                sendSingleEvent(EmaExtraData(EVENT_EXPIRED_REFERENCE, reference))
                            }
                            "76", "77", "79", "4000" -> {
                                // For these codes the stored user is removed from the local
                                // database before anything is shown.
                                val deleteResult = deleteUserFromDbUseCase.execute(userToChange)

                                when (deleteResult) {
                                    "OK" -> {
                                        // Refreshes the menu so the removed user drops out of the
                                        // list. It runs in its own executeUseCase, not in line
                                        // with the message below.
                                        getUserListAndUpdateView()
                                        // Fetches the localized template for the current language
                                        // and substitutes the user's full name for "{0}". For
                                        // example, nombre "A" and apellido "B" replace "{0}" with
                                        // "A B".
                                        var messageText =
                                            idiomaUtils.getNumeroDeReferenciaUsuarioIncorrecto(preferencesManager.getLanguageApp())
                                        val fullNameUsuario = "${userToChange.nombre} ${userToChange.apellido}"
                                        messageText = messageText.replace("{0}",fullNameUsuario)
                                        // For code "4000" the server's own message replaces the
                                        // template result entirely, including the substituted
                                        // name.
                                        when (response.codigo_error) {
                                            "4000" -> messageText = response.mensaje
                                        }
                                        sendSingleEvent(EmaExtraData(EVENT_INCORRECT_REFERENCE, messageText))
                                    }

                                    else -> {
                                        // A failed deletion is logged with a fixed code and always
                                        // flagged for reporting, whatever the response's
                                        // crashlytics field says.
                                        LogManager().log(
                                            NoticesMenuViewModel::class.java.name,
                                            "30107",
                                            true,
                                            LoggerUtils.LogLevel.ERROR
                                        )
                                        // This event carries only a numeric code, unlike the other
                                        // events here, which also carry text.
                                        sendSingleEvent(EmaExtraData(30107))
                                    }
                                }
                            }
                            "3500" -> {
                                // Same logging rule as code "95"; the event then passes the
                                // server's message to the view together with EVENT_REINICIAR_APP.
                                LogManager().log(
                                    NoticesMenuViewModel::class.java.name,
                                    response.codigo_error + ": " + response.mensaje,
                                    response.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                            }
                            //Otros errores
                            else -> manageStandardKoResponse(response, NoticesMenuViewModel::class.java.name)
                        }
                    }
                    else -> {
                        // Covers any status other than "OK" or "KO", including null or empty
                        // values.
                        manageUnknownResponse(response, NoticesMenuViewModel::class.java.name)
                    }
                }
            } catch (t: Exception) {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Maps the three known network exceptions to their own numeric events. Any other
                // exception, including an uninitialized userToChange, gets 20704.
                when (t){
                    is NoInternetException -> sendSingleEvent(EmaExtraData(20702))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(20701))
                    is HostException -> sendSingleEvent(EmaExtraData(20703))
                    else -> sendSingleEvent(EmaExtraData(20704))
                }
            }

        }
    }

    /**
     * Navegar a la pantalla de renovar la referencia
     */
    fun navigateToRenovarReference(nif: String, reference: String){
        // Builds the renew-reference state from the supplied values and the language field loaded
        // in onStart.
        val renovarRefState = RenovarReferenceState(
            nif = nif,
            reference = reference,
            idiomaApp = idioma
        )
        // Navigation happens directly, without executeUseCase, because nothing needs to be
        // fetched.
        navigate(HomeNavigator.Navigation.NoticesMenuToRenovarReference(renovarRefState))
    }

    /**
     * Navigate to Personal Notices
     */
    fun navigateToPersonalNotices(){
        // Carries only the language; the personal-notices screen receives no user data from here.
        val state = PersonalNoticesState(
            idiomaApp = idioma
        )
        navigate(HomeNavigator.Navigation.NoticesMenuToPersonalNotices(state))
    }

    /**
     * Funcion que cierra la sesión borrando las cookies y los datos del usuario activo
     */
    fun clearServiceUser(){
        // Deletes the cookie stores in a fixed order and stops at the first one that returns "KO".
        executeUseCase {
            // For example, if Www9 succeeds and Www6 returns "KO", the Www12 and SgatIdUsrSede
            // deletions are skipped and event 60307 is sent.
            var response = deleteCookiesWww9.execute(Unit)

            if(response != "KO"){
                response = deleteCookiesWww6.execute(Unit)
            }

            if(response != "KO"){
                response = deleteCookiesWww12.execute(Unit)
            }

            if(response != "KO"){
                response = deleteCookiesSgatIdUsrSedeUseCase.execute(Unit)
            }

            // Any "KO" in the chain reports the failure, but the method still goes on to clear the
            // preferences.
            if (response == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            }

            // Runs whether or not the cookie deletions succeeded. It blanks every active-user
            // field and resets disableUsersWallet to false, so the menu reads as logged out on its
            // next refresh.
            savePreferencesUseCase.execute {
                it.copy(
                    preferencesActiveUserModel = it.preferencesActiveUserModel.copy(
                        activeUserNif = "",
                        activeUserReferencia = "",
                        activeUserNombre = "",
                        activeUserPin = "",
                        activeUserClave = "",
                        disableUsersWallet = false
                    )
                )
            }
        }
    }

    // Left empty, so this screen applies no toolbar configuration of its own through this hook.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

    }
}
