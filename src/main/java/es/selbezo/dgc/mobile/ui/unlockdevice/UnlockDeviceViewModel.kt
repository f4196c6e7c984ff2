/*
 * Drives the unlock-device screen. onStart reads the app language from preferences and a
 * certificate-migration flag from the incoming state. onAccessGranted can migrate certificates,
 * then logs in the active user with a SHA-512 hash of the stored reference, stores the returned
 * cookies and opens the procedures menu. The other entry points delete the active user, clear
 * cookies and active-user preferences, or open the menu without a user, and each builds its
 * ProceduresState from the first menu element. The fields idioma, evaluateMigrarCertificados and
 * userModel carry values between methods, and failures become one-shot events carrying numeric
 * codes or messages.
 */
package es.selbezo.dgc.mobile.ui.unlockdevice

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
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
import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.MigrarCertificadosUseCase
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
import es.selbezo.dgc.mobile.EVENT_CONSULTAR_TAREAS_PENDIENTES
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_INCORRECT_REFERENCE
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ProceduresState
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.state.UnlockDeviceState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Allow to execute the needed use cases to:
 * - Execute the reference login request (inicioSesionReferencia).
 * - Get and save localPreferences.
 * - Get Access menu.
 */
class UnlockDeviceViewModel(
    private val getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val getContentMenuUseCase: GetContentMenuUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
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
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    private val migrarCertificadosUseCase: MigrarCertificadosUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
):
    BaseToolbarsViewModel<UnlockDeviceState, HomeNavigator.Navigation>(
        deleteLocalDataUseCase,
        deleteCookiesWww9,
        deleteCookiesWww6,
        deleteCookiesWww12,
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

    // Copied from the incoming state in onStart. When true, onAccessGranted runs certificate
    // migration before the login request; until onStart sets it, it stays false.
    private var evaluateMigrarCertificados: Boolean = false

    // User found by the active NIF in onAccessGranted. It is null before that runs or when no
    // stored user matches. deleteActiveUser and the expired-reference event read its fields.
    var userModel: UserModel? = null
    // Language code for titles and messages. It starts as "es", is replaced in onStart by the app
    // language from preferences, and is passed to IdiomaUtils and to every navigation state built
    // here.
    private var idioma: String = "es"
    // Supplies the localized procedures title and the incorrect-reference template with its {0}
    // placeholder.
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()
    // Left empty, so this screen adds no toolbar configuration of its own.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {}

    /**
     * Fun createInitialViewState override the base fun, to return an initial ViewState for this ViewModel.
     * @return a ViewState with default values
     */
    override fun createInitialViewState(): UnlockDeviceState = UnlockDeviceState()

    /**
     * Func onStart override the base method, in onStart of ViewModel is executed getPreferences to set the language of the menu.
     */
    override fun onStart(inputState: EmaState<UnlockDeviceState>): Boolean {
        // Requires the input state to carry data, because its evaluateMigrarCertificados flag is
        // read through !!.
        executeUseCase {
            val preferences = getPreferencesUseCase.execute(Unit)
            idioma = preferences.preferencesSystemModel.idiomaApp
            evaluateMigrarCertificados = inputState?.data!!.evaluateMigrarCertificados
        }
        // The returned Boolean comes from the base class; the preference read above does not
        // change it.
        return super.onStart(inputState)
    }

    /**
     * Executes the reference login request for the active user, saves the received cookies and the preferences and gets the menu.
     */
    fun onAccessGranted() {
        // Failures are mapped to event codes by exception type in the catch below.
        // NoInternetException, TimeoutException and HostException each have their own code, and
        // any other exception shares a fourth.
        try {
            executeUseCase {

                // When requested, migration returns before the login sequence starts, and its
                // result is not checked.
                if (evaluateMigrarCertificados) {
                    migrarCertificadosUseCase.execute(Unit)
                }

                //Obtenemos el prefs
                val prefs = getPreferencesUseCase.execute(Unit)
                // The active user's NIF from preferences selects the stored user. A null result
                // skips the login and goes straight to the menu in the else branch.
                userModel = getUserByNifUseCase.execute(prefs.preferencesActiveUserModel.activeUserNif)
                val userReciveModel: ResponseServiceModel
                if(userModel != null){
                    // The request carries the NIF, the SHA-512 hash of the stored reference (an
                    // empty string when hashing returns null), an empty third field, and the
                    // additional ids from preferences.
                    val requestInicioSesionReferenciaModel = RequestInicioSesionReferenciaModel(
                        userModel!!.nif,
                        (applyHashWithSHAUseCase.execute(ApplyHashWithSHAUseCase.Input("SHA-512", userModel!!.referencia)) ?: ""), "",
                        prefs.preferencesActiveUserModel.idadicionales)
                    //Recibimos las cookies al hacer la peticion.
                    userReciveModel = inicioSesionReferenciaUseCase.execute(requestInicioSesionReferenciaModel)

                    // Used as the log tag in the 3500 branch and passed to the base handlers for
                    // other responses.
                    val tag = UnlockDeviceViewModel::class.java.name
                    // Only "OK" and "KO" are handled here; any other status goes to
                    // manageUnknownResponse.
                    when (userReciveModel.status) {
                        "OK" -> {
                            // Cookies arrive as one string with ";;" separators, so "a=1;;b=2"
                            // becomes ["a=1", "b=2"]. CookiesUtils.obtenerCookies then turns that
                            // list into the single value stored for Www9.
                            val cookiesList = userReciveModel.cookies.split(";;")
                            val cookiesComposite = CookiesUtils.obtenerCookies(cookiesList)
                            saveCookiesWww9UseCase.execute(cookiesComposite)
                            // The Www6 and Www12 cookie stores are set to empty strings alongside
                            // the new Www9 value.
                            saveCookiesWww6UseCase.execute("")
                            saveCookiesWww12UseCase.execute("")
                            // The copy is built from prefs read at the start of this block, so
                            // every other field keeps the value it had then.
                            savePreferencesUseCase.execute {
                                it.copy(preferencesActiveUserModel = prefs.preferencesActiveUserModel.copy(
                                    activeUserNif = userModel!!.nif,
                                ))
                            }

                            // The procedures screen opens only when the menu has more than one
                            // top-level element, and it lists the children of the first element.
                            // With one element or none, nothing is navigated, but the refresh
                            // events below are still sent.
                            val result = getContentMenuUseCase.execute(Unit)
                            if(result.elementos.size> 1){
                                val procedures = idiomaUtils.getGestiones(idioma)
                                // The unnamed "" sits in its position between fromWelcome and
                                // isProcedures. activeUser carries the user found above, whereas
                                // deleteActiveUser and navigateToMainMenuWithoutIdentification
                                // pass null.
                                val navState = ProceduresState(
                                    title = procedures,
                                    elements = result.elementos[0].elementos!!.toMutableList(),
                                    idiomaApp = idioma,
                                    fromWelcome = false,
                                    "",
                                    isProcedures = true,
                                    activeUser = userModel
                                )
                                navigate(HomeNavigator.Navigation.UnlockDeviceToProcedures(navState))
                            }
                        }
                        "KO" -> {
                            // KO codes 76, 77, 79 and 4000 send the incorrect-reference event,
                            // 3500 sends EVENT_REINICIAR_APP and 95 sends the expired-reference
                            // event. Every other code goes to the base KO handler.
                            when (userReciveModel.codigo_error) {
                                "76", "77", "79", "4000" -> {
                                    // The template's {0} is filled with name and surname. For
                                    // example, nombre "A" and apellido "B" put "A B" in its place.
                                    val mensajeErrorNumReferencia = idiomaUtils.getNumeroDeReferenciaUsuarioIncorrecto(idioma).replace("{0}", "${userModel!!.nombre} ${userModel!!.apellido}")
                                    // Code 4000 shows the server's own message instead. The
                                    // template is still built for every code in this branch, even
                                    // when it goes unused.
                                    val mensaje =if(userReciveModel.codigo_error.equals("4000")){
                                        userReciveModel.mensaje
                                    }else{
                                        mensajeErrorNumReferencia
                                    }
                                    sendSingleEvent(EmaExtraData(EVENT_INCORRECT_REFERENCE, mensaje))
                                }
                                "3500" -> {
                                    // The third argument is true only when the response's
                                    // crashlytics field is exactly "S".
                                    LogManager().log(tag, "${userReciveModel.codigo_error}: ${userReciveModel.mensaje}", userReciveModel.crashlytics == "S", LoggerUtils.LogLevel.ERROR)

                                    // The server message is sent as the event payload.
                                    val data = userReciveModel.mensaje
                                    sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, data))

                                }
                                "95" -> {
                                    // The payload joins reference and NIF with a comma, so
                                    // reference "abc" and nif "X1" give "abc,X1".
                                    sendSingleEvent(
                                        EmaExtraData(
                                            EVENT_EXPIRED_REFERENCE,
                                            "${userModel!!.referencia},${userModel!!.nif}"
                                        )
                                    )
                                }
                                else -> {

                                    // Codes not listed above are left to the shared handling in
                                    // the base class.
                                    manageStandardKoResponse(userReciveModel, tag)
                                }
                            }

                        } else -> {
                        manageUnknownResponse(userReciveModel, tag)
                        }
                    }
                }else{
                    // With no stored user for the active NIF, no login is attempted, no cookies or
                    // preferences change, and the menu is built with activeUser null.
                    val result = getContentMenuUseCase.execute(Unit)
                    if(result.elementos.size> 1){
                        val procedures = idiomaUtils.getGestiones(idioma)
                        val navState = ProceduresState(
                            title = procedures,
                            elements = result.elementos[0].elementos!!.toMutableList(),
                            idiomaApp = idioma,
                            fromWelcome = false,
                            "",
                            isProcedures = true,
                            activeUser = userModel
                        )

                        navigate(HomeNavigator.Navigation.UnlockDeviceToProcedures(navState))

                    }
                }
                // Both events are sent after every branch above that returns normally, including
                // KO responses and the case where no navigation happens.
                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                sendSingleEvent(EmaExtraData(EVENT_CONSULTAR_TAREAS_PENDIENTES))
            }
        } catch (e: Exception) {
            when (e) {
                is NoInternetException -> {
                    sendSingleEvent(EmaExtraData(20702))
                }
                is TimeoutException -> {
                    sendSingleEvent(EmaExtraData(20701))
                }
                is HostException -> {
                    sendSingleEvent(EmaExtraData(20703))
                }
                else -> {
                    sendSingleEvent(EmaExtraData(20704))

                }
            }
        }
    }

    /**
     * This fun deletes the user from DB, and deletes all the cookies if the active user is the user that is going to be deleted.
     * @see DeleteUserFromDbUseCase
     */
    fun deleteActiveUser() {
        // Here the try sits inside the executeUseCase block. Exceptions from the use cases,
        // including the !! on a null userModel, are caught below and sent with their messages.
        executeUseCase {
            try {
                // Read before the delete, so the active-user check below compares against the NIF
                // as it was before the user was removed.
                val prefs = getPreferencesUseCase.execute(Unit)
                val delete = deleteUserFromDbUseCase.execute(userModel!!)
                // Any result other than "OK" logs and sends code 30107 and skips navigation. The
                // cookie and preference reset below still runs when the user was the active one.
                if (delete != "OK") {
                    val TAG = UnlockDeviceViewModel::class.java.name
                    LogManager().log(TAG, "${30107}", true, LoggerUtils.LogLevel.ERROR)
                    sendSingleEvent(EmaExtraData(30107))
                } else {
                    val result = getContentMenuUseCase.execute(Unit)
                    if (result.elementos.size > 1) {
                        val procedures = idiomaUtils.getGestiones(idioma)
                        // activeUser is null because the user has just been removed from the
                        // database.
                        val navState = ProceduresState(
                            title = procedures,
                            elements = result.elementos[0].elementos!!.toMutableList(),
                            idiomaApp = idioma,
                            fromWelcome = false,
                            "",
                            isProcedures = true,
                            activeUser = null
                        )

                        navigate(HomeNavigator.Navigation.UnlockDeviceToProcedures(navState))

                    }

                }

                // Cookies and active-user preferences are cleared only when the deleted user is
                // the active one. Deleting another stored user leaves them untouched.
                if (prefs.preferencesActiveUserModel.activeUserNif == userModel!!.nif) {
                    //Se borran todas las cookies relacionadas al usuario.
                    var response = deleteCookiesWww9.execute(Unit)
                    if (response != "KO") {
                        response = deleteCookiesWww6.execute(Unit)
                    }
                    if (response != "KO") {
                        response = deleteCookiesWww12.execute(Unit)
                    }

                    if (response != "KO") {
                        response = deleteCookiesSgatIdUsrSedeUseCase.execute(Unit)
                    }

                    if (response == "KO") {
                        sendSingleEvent(EmaExtraData(60307))
                    }
                    //Se borran las preferencias
                    savePreferencesUseCase.execute {
                        it.copy(preferencesActiveUserModel = prefs.preferencesActiveUserModel.copy(
                            activeUserNif = "",
                            idadicionales = "",
                        ))
                    }
                }
                // Sent whether or not the delete or the cookie clearing succeeded.
                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

            } catch (e: Exception) {
                // Each exception type has its own code, and each event also carries the
                // exception's message, which may be null.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(20802, e.message))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(20801, e.message))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(20803, e.message))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(20804, e.message))
                    }
                }
            }
        }
    }

    /**
     * This fun clear the cookies of the user saved in the localPreferences.
     */
    fun clearServiceUser() {
        // Runs the same chained cookie deletion as deleteActiveUser, with no check of which user
        // is active. Afterwards only activeUserNif is blanked and idadicionales is kept.
        executeUseCase {
            var response = deleteCookiesWww9.execute(Unit)
            if (response != "KO")
                response = deleteCookiesWww6.execute(Unit)
            if (response != "KO")
                response = deleteCookiesWww12.execute(Unit)
            if (response != "KO")
                response = deleteCookiesSgatIdUsrSedeUseCase.execute(Unit)

            if (response == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            }
            // Unlike the other resets, this one copies from the preferences passed to the lambda
            // rather than from an earlier read. No event 6 is sent afterwards.
            savePreferencesUseCase.execute {
                it.copy(preferencesActiveUserModel = it.preferencesActiveUserModel.copy(
                    activeUserNif = "",
                ))
            }
        }
    }

    /**
     * This fun submit the user to  the main menu without identify the user.
     */
    fun navigateToMainMenuWithoutIdentification(){
        executeUseCase {
            // This snapshot is the base of the saved preferences below, so only the active NIF and
            // the additional ids differ from it.
            val prefs = getPreferencesUseCase.execute(Unit)
            //Se borran todas las cookies relacionadas al usuario.
            var response = deleteCookiesWww9.execute(Unit)
            if (response != "KO") {
                response = deleteCookiesWww6.execute(Unit)
            }
            if (response != "KO") {
                response = deleteCookiesWww12.execute(Unit)
            }

            if (response != "KO") {
                response = deleteCookiesSgatIdUsrSedeUseCase.execute(Unit)
            }

            // A cookie failure is reported, but it does not stop the preference reset, the toolbar
            // refresh or the navigation.
            if (response == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            }
            //Se borran las preferencias
            savePreferencesUseCase.execute {
                it.copy(preferencesActiveUserModel = prefs.preferencesActiveUserModel.copy(
                    activeUserNif = "",
                    idadicionales = "",
                ))
            }
            // Sent before the menu is fetched and navigated, whereas onAccessGranted sends it
            // after navigating.
            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
            //Get de menu Principal and then navigate to Procedure
            val result = getContentMenuUseCase.execute(Unit)
            // Same rule as in onAccessGranted: more than one top-level element is needed.
            // activeUser is null because no user is identified.
            if(result.elementos.size> 1){
                val procedures = idiomaUtils.getGestiones(idioma)
                val navState = ProceduresState(
                    title = procedures,
                    elements = result.elementos[0].elementos!!.toMutableList(),
                    idiomaApp = idioma,
                    fromWelcome = false,
                    "",
                    isProcedures = true,
                    activeUser = null
                )
                navigate(HomeNavigator.Navigation.UnlockDeviceToProcedures(navState))
            }
        }
    }
    /**
     * This fun navigate to renovar referencia fragment with the user data.
     * @param nif User Nif.
     * @param reference User reference.
     */
    fun navigateToGetReference(nif:String, reference:String) {
        // Runs directly, without executeUseCase. It uses the language from onStart, or "es" if
        // onStart has not run, together with the NIF and reference the caller supplies.
        val navState = RenovarReferenceState(nif = nif, reference = reference, idiomaApp = idioma)
        navigate(HomeNavigator.Navigation.UnlockDeviceToRenovarReference(navState))
    }
}
