/*
 * Drives a screen that lists the users stored on the device, switches the signed-in user, deletes
 * users or the device's titular link, checks the wallet state and registers users from a software
 * certificate or an NFC identity card. Each public action runs its work inside executeUseCase and
 * calls domain use cases. Results reach the view in three ways: updateViewState for the user list,
 * active user and titular, sendSingleEvent with event constants or numeric codes for dialogs,
 * progress and errors, and navigate for screen changes. State shared across calls lives in fields,
 * so call order matters: onStartFirstTime loads preferences before any sign-in, askForChangeUser
 * sets userToChange before loginUser, and askForDelete sets userToDelete before deleteUser. Most
 * server replies are handled by status: OK proceeds, KO with code 3500 logs and asks for an app
 * restart, other KO codes go to manageStandardKoResponse and any other status goes to
 * manageUnknownResponse.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.usecase.AltaUsuarioConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.VerificaEstadoWalletUseCase
import es.selbezo.dgc.mobile.EVENT_DELETE_TITULAR
import es.selbezo.dgc.mobile.EVENT_DELETE_USER
import es.selbezo.dgc.mobile.EVENT_DEVICE_NOT_ACTIVE
import es.selbezo.dgc.mobile.EVENT_ERROR_REFERENCIA_TITULAR
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE_TITULAR
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_INCORRECT_REFERENCE
import es.selbezo.dgc.mobile.EVENT_LOGIN
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_SHOW_TITULAR_DELETED
import es.selbezo.dgc.mobile.EVENT_SHOW_USER_DELETED
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import android.app.Application
import android.content.Context
import android.webkit.WebView
import com.babel.cdm.components.common.LoggerUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.ServerNoticeModelSimple
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.AppMovilModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConCertificadoModel
import es.selbezo.dgc.domain.model.RequestBajaUsuarioModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestVerificaEstadoWalletModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.model.requests.RequestEliminarVinculacionTitularDispositivo
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.state.ActivateDeviceClaveMovilQrState
import es.selbezo.dgc.mobile.state.DeviceActivatedState
import es.selbezo.dgc.mobile.state.DevicesState
import es.selbezo.dgc.mobile.state.GetReferenceResultState
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.state.ProceduresState
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.ui.dialog.showreference.IShowReferenceDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.showreference.ShowReferenceDialogData
import es.selbezo.dgc.mobile.ui.dialog.showreference.ShowReferenceDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.ui.wallet.CheckStateWalletViewModel
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import java.security.KeyStore
import javax.net.ssl.SSLSocketFactory

// View model of the wallet user-management screen; holds the use cases,
// managers and preferences that screen relies on.

// Wires the use cases and preferences into the base view model and keeps the
// ones this screen needs as fields.

class UserWalletViewModel(
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    private val bajaUsuarioUserCase: BajaUsuarioUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    private val deleteWalletUseCase: DeleteWalletUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    private val saveTitularUseCase: SaveTitularUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager,
    private val altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    validarPinUseCase: ValidarPinUseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaExpedientesUseCase : ConsultaExpedientesUseCase,
    internal val getContentMenuUseCase: GetContentMenuUseCase,
    private val verificaEstadoWalletUseCase: VerificaEstadoWalletUseCase,
    private val getAllNoticesUseCase: GetAllNoticesUseCase,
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
) : AppViewModel<UserWalletState, HomeNavigator.Navigation>(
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
    // Filled once by onStartFirstTime. iniciarSesionConUsuario dereferences it with !!, so a
    // sign-in that starts before that load has finished throws a NullPointerException instead of
    // sending the request.
    var preferences: PreferencesModel? = null

    /**
     * Provide the initial view state
     */
    override fun createInitialViewState(): UserWalletState = UserWalletState()

    // Reloads the app language into idioma on every start, not only the first one, so the
    // navigation states built later carry the current language. The superclass result is returned
    // unchanged.
    override fun onStart(inputState: EmaState<UserWalletState>): Boolean {
        executeUseCase {
            idioma = preferencesManager.getLanguageApp()
        }
        return super.onStart(inputState)
    }

    // The superclass first-start logic runs before preferences are read, and preferences stays
    // null until this use case has completed.
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)

        executeUseCase {
            preferences = getPreferencesUseCase.execute(Unit)
        }
    }

    // Opens the identify-user screen with an empty NIF and an empty support NIF, so the user
    // enters them there.
    fun onAddUserClicked() {
        executeUseCase {
            val titularUserWithReference = getTitularUseCase.execute(Unit)

            // tenemosTitular only records whether a titular is stored, so a missing titular gives
            // false. The titular's data is not passed on.
            val identifyUserState = IdentifyUserState(idiomaApp = idioma, nif = "", nifSupport = "", tenemosTitular = titularUserWithReference != null)
            navigate(HomeNavigator.Navigation.GlobalToIdentifyUser(identifyUserState))
        }
    }

    // Reads every stored user and puts the list into the view state. Deletions, failed sign-ins
    // and titular removal all call this so that the screen matches the database afterwards.
    fun getUserListAndUpdateView() {
        executeUseCase {
            val listUsersModel = getUsersFromDbUseCase.execute(Unit)
            updateViewState {
                UserListState(listUsersModel)(this)
            }
        }
    }

    // Asks the server to drop userToDelete, which askForDelete must have set earlier. The device
    // id and the device password are read from the key chain for each call. The user is removed
    // locally only when the status is OK.
    fun deleteUser() {
        executeUseCase {
            try {
                // The !! turns a null reply into a NullPointerException. The catch below reports
                // it as event 20804, like any other unexpected error.
                val responseModel = bajaUsuarioUserCase.execute(
                    RequestBajaUsuarioModel(
                        APP = "S",
                        id_dispositivo = getValueFromKeyChainUseCase.execute("id_device_key"),
                        password_dispositivo = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                        nif = userToDelete.nif
                    )
                )!!

                // On OK the user is removed locally first and the reply is logged at debug level,
                // and only then is any server message shown.
                when {
                    responseModel.status == "OK" -> {
                        borrarUsuarioEnLocal()
                        LogManager().log(
                            UserWalletViewModel::class.java.name,
                            "${responseModel.codigo_error}: ${responseModel.mensaje}",
                            responseModel.crashlytics == "S",
                            LoggerUtils.LogLevel.DEBUG
                        )
                        // visible == "S" decides whether the server text is shown at all.
                        // crashlytics == "S" then picks the error event over the notice event. For
                        // example, visible "S" with crashlytics "N" gives
                        // EVENT_SERVER_MESSAGE_AVISO.
                        if (responseModel.visible == "S") {
                            if (responseModel.crashlytics == "S")
                                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, responseModel.mensaje))
                            else
                                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, responseModel.mensaje))
                        }
                    }
                    responseModel.status == "KO" -> {
                        // Code 3500 is logged at error level and becomes a restart request that
                        // carries the server text. Every other KO code goes to the shared KO
                        // handler.
                        if (responseModel.codigo_error == "3500") {
                            LogManager().log(
                                UserWalletViewModel::class.java.name,
                                "${responseModel.codigo_error}: ${responseModel.mensaje}",
                                responseModel.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    responseModel.mensaje
                                )
                            )
                        } else {
                            // The class name is passed so that the shared handler can tag its log
                            // entries with this view model.
                            manageStandardKoResponse(responseModel, UserWalletViewModel::class.java.name)
                        }
                    }
                    else -> {
                        // This branch covers any status that is neither OK nor KO, including a
                        // null one.
                        manageUnknownResponse(responseModel, UserWalletViewModel::class.java.name)
                    }
                }
            } catch (e: Exception) {
                // Each transport exception maps to its own event code and passes the exception
                // message along: 20802 for NoInternetException, 20801 for TimeoutException, 20803
                // for HostException and 20804 for anything else.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(20802, e.message))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(20801, e.message))
                    is HostException -> sendSingleEvent(EmaExtraData(20803, e.message))
                    else -> sendSingleEvent(EmaExtraData(20804, e.message))
                }
            }
        }
    }

    // Removes userToDelete from the device. If it is the active user, the cookies are cleared, the
    // stored active NIF is blanked and the list is enabled again before the database row is
    // deleted. Otherwise only the row is deleted. It runs as its own executeUseCase block, so
    // callers continue without waiting on its result.
    private fun borrarUsuarioEnLocal() {
        executeUseCase {
            // The cookie clearing and active-NIF reset run only when the user being deleted is the
            // active one. The active NIF is read from the stored preferences each time.
            if (getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif == userToDelete.nif) {
                // Cookies are cleared one after another until one of them fails
                var cookiesresult = deleteCookiesWww9.execute(Unit)
                if (cookiesresult != "KO") {
                    cookiesresult = deleteCookiesWww6.execute(Unit)
                }
                if (cookiesresult != "KO") {
                    cookiesresult = deleteCookiesWww12.execute(Unit)
                }
                if (cookiesresult != "KO") {
                    cookiesresult = deleteCookiesSgatIdUsrSedeUseCase.execute(Unit)
                }
                // Only the last result is checked. Because the chain stops at the first KO, any
                // failed step leaves "KO" here. The failure is logged and reported as 60307, but
                // the preference reset and list re-enable below still go ahead.
                if (cookiesresult == "KO") {
                    LogManager().log(
                        UserWalletViewModel::class.java.name,
                        "60307",
                        true,
                        LoggerUtils.LogLevel.ERROR
                    )
                    // The event carries only the code and no payload.
                    sendSingleEvent(EmaExtraData(60307))
                }
                // Se guardan las preferencias de forma síncrona a través de un Action
                savePreferencesUseCase.execute { preferencesModel ->
                    preferencesModel.copy(
                        preferencesActiveUserModel = preferencesModel.preferencesActiveUserModel.copy(
                            activeUserNif = ""
                        )
                    )
                }
                // Ahora que se sabe que no hay usuario activo,
                // se habilita la lista
                updateViewState {
                    copy(disableUsersWallet = false)
                }
            }
            // The database deletion runs whether the user was active or not.
            val dbresult = deleteUserFromDbUseCase.execute(userToDelete)
            // "OK" reloads the list, refreshes the toolbar and sends the deleted user along with
            // EVENT_SHOW_USER_DELETED. Any other result is logged and reported as 30107, and the
            // list is left as it was.
            if (dbresult == "OK") {
                getUserListAndUpdateView()
                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                sendSingleEvent(EmaExtraData(EVENT_SHOW_USER_DELETED, userToDelete))
            } else {
                LogManager().log(
                    UserWalletViewModel::class.java.name,
                    "30107",
                    true,
                    LoggerUtils.LogLevel.ERROR
                )
                sendSingleEvent(EmaExtraData(30107))
            }
        }
    }

    // Builds and shows the reference dialog for user. The active user and the titular are loaded
    // first and handed to the callback. The caller passes idioma, usuarioActivo, sesionIniciada
    // and disableUsers from the screen, and they go into the dialog data unchanged.
    fun onShowReferenceClicked(
        user: UserModel,
        context: Context,
        idioma: String,
        usuarioActivo: Boolean,
        sesionIniciada: Boolean,
        disableUsers: Boolean,
        activity: MainActivity
    ) {
        executeUseCase {
            val preferences = getPreferencesUseCase.execute(Unit)
            // The active user is looked up by the NIF stored as active in preferences. It is also
            // compared with userToDelete when continuing.
            val activeUser =
                getUserByNifUseCase.execute(preferences.preferencesActiveUserModel.activeUserNif)
            val titularModel =
                getTitularUseCase.execute(Unit)

            val supportFragmentManager = activity.supportFragmentManager
            // A new instance replaces whatever showReferenceDialog held before, so
            // onConfirmClicked dismisses the dialog that was shown last.
            showReferenceDialog = ShowReferenceDialogFragment()
            showReferenceDialog.setData(
                ShowReferenceDialogData(
                    idioma = idioma,
                    name = "${user.nombre} ${user.apellido}",
                    nif = user.nif,
                    reference = user.referencia,
                    usuarioActivo = usuarioActivo,
                    sesionIniciada = sesionIniciada,
                    esTitular = titular != null && user.nif == titular!!.nif
                )
            )

            // The anonymous object gets its IShowReferenceDialogCallback members by delegation to
            // UserWalletShowReferenceCallback. That delegate is built from this view model, the
            // loaded active user, the titular model and the screen flags.
            showReferenceDialog.setCallback(object : IShowReferenceDialogCallback by UserWalletShowReferenceCallback(this@UserWalletViewModel, idioma, activeUser, user, titularModel, disableUsers, context, activity, sesionIniciada) {
                fun onContinueClicked(idioma: String, showCrossIcon: Boolean) {
                    var eliminarUsuario = false
                    // When userToDelete is the active user, the full local removal runs, including
                    // the cookie clearing and the preference reset. Otherwise only the database
                    // row is removed and the list and toolbar are refreshed, without checking the
                    // deletion result.
                    if (userToDelete.nif == activeUser.nif) {
                        eliminarUsuario = true
                    }
                    if (eliminarUsuario) {
                        borrarUsuarioEnLocal()
                    } else {
                        executeUseCase {
                            deleteUserFromDbUseCase.execute(userToDelete)
                            getUserListAndUpdateView()
                            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                        }
                    }
                }

                fun onConfirmClicked(idioma: String, showCrossIcon: Boolean) {
                    // The dialog is dismissed first. The deleted-user event is sent only when the
                    // dialog was not showing its close icon.
                    showReferenceDialog.dismiss()

                    if (!showCrossIcon) {
                        sendSingleEvent(EmaExtraData(EVENT_SHOW_USER_DELETED, userToDelete))
                    }
                }
            })
            // The dialog is shown on the activity's support fragment manager under a fixed tag.
            showReferenceDialog.show(supportFragmentManager, "ShowReferenceDialogFragment")
        }
    }

    // Opens the menu element with action PORTAFIRMAS_APP through the shared opening flow, from the
    // origin userWalletFragment.
    fun goToActionPortafirmas(context: Context) {
        executeUseCase {
            // The cast to AppMovilModel throws ClassCastException if the menu use case returns a
            // different type.
            val item = getContentMenuUseCase.execute(Unit) as AppMovilModel
            // getElementFromAction returns null when no element carries this action, which selects
            // the fallback element below.
            val elementFromAction = item.getElementFromAction("PORTAFIRMAS_APP")
            // Fallback element used when the menu has no portafirmas entry
            val elementModel = elementFromAction ?: ElementModel(
                "", null, null, "B", null, null, null, null, "PORTAFIRMAS_APP", null, null,
                null, null, null, null, null, "N", "", null, "S", "S", null, null, null, "S", null
            )

            val enviroment = idioma
            // isProcedures is false here, and the current idioma is passed as the language.
            flujoCentralizadoApertura(
                element = elementModel,
                tipoOrigen = "userWalletFragment",
                context = context,
                isProcedures = false,
                idioma = enviroment
            )
        }
    }

    // Signs in userToChange. If a titular is stored and userToChange is someone else, the
    // titular's wallet is verified first, and sign-in runs only on OK. If userToChange is the
    // titular, sign-in runs directly. With no stored titular, neither branch applies, and only the
    // progress events are sent.
    fun loginUser() {
        executeUseCase {
            try {
                sendSingleEvent(
                    EmaExtraData(
                        EVENT_SHOW_PROGRESS
                    )
                )
                // The casts to String throw if the key chain returns something else. The catch
                // turns that into event 20704.
                val idDevice =
                    getValueFromKeyChainUseCase.execute("id_device_key") as String
                val tokenDevice =
                    getValueFromKeyChainUseCase.execute("pasword_device_key") as String
                // The titular is reread here rather than taken from the cached titular field that
                // getActiveUser sets.
                val userModel = getTitularUseCase.execute(Unit) as UserWithReferenceModel?
                if (userModel != null && userToChange.nif != userModel.nif) {
                    val request = RequestVerificaEstadoWalletModel(
                        idDevice, tokenDevice, userModel.nif, userModel.hashReferencia
                    )
                    // The !! throws on a null reply. A status other than OK or KO sends nothing
                    // besides the progress events.
                    val walletStatus = verificaEstadoWalletUseCase.execute(request) as ResponseServiceModel?

                    if (walletStatus!!.status == "OK") {
                        // The wallet is valid, so the sign-in continues for the non-titular user.
                        iniciarSesionConUsuario()
                    } else if (walletStatus.status == "KO") {
                        sendSingleEvent(
                            EmaExtraData(
                                EVENT_ERROR_REFERENCIA_TITULAR,
                                userModel
                            )
                        )
                    }

                } else if (userToChange.nif == userModel?.nif) {
                    // The titular itself skips the wallet verification.
                    iniciarSesionConUsuario()
                }
            } catch (ex: Exception) {
                sendSingleEvent(
                    EmaExtraData(
                        EVENT_HIDE_PROGRESS
                    )
                )

                // Transport errors map to 20702, 20701 and 20703, and everything else to 20704.
                // Unlike deleteUser, none of them carries the exception message.
                if (ex is NoInternetException) {
                    sendSingleEvent(EmaExtraData(20702))
                } else if (ex is TimeoutException) {
                    sendSingleEvent(EmaExtraData(20701))
                } else if (ex is HostException) {
                    sendSingleEvent(EmaExtraData(20703))
                } else sendSingleEvent(
                    EmaExtraData(
                        20704
                    )
                )
            }
            // Sent whether the block succeeded or failed.
            sendSingleEvent(
                EmaExtraData(
                    EVENT_HIDE_PROGRESS
                )
            )
        }
    }

    // Set only by askForChangeUser. loginUser and iniciarSesionConUsuario read it, and reading it
    // before any askForChangeUser call throws UninitializedPropertyAccessException.
    lateinit var userToChange: UserModel

    /******************** Lógica ********************/

    private fun iniciarSesionConUsuario() {
        // Signs in userToChange with its reference. The client certificates are cleared, the
        // reference is hashed with SHA-512, and the NIF, the hash and idadicionales from the
        // cached preferences are sent. On OK it stores the session, marks the user as active and
        // opens procedures. On KO it acts on the error code.
        executeUseCase {
            // se borran los certificados del cliente para inicio de sesion con referencia
            BaseActivity.clearCertificates()
            // Also clears the WebView's stored client-certificate decisions. The null argument
            // means no completion callback is run.
            WebView.clearClientCertPreferences(null)
            val nif: String = userToChange.nif
            // A null hash turns into an empty string, which is then sent as the reference hash.
            val hashedReference = applyHashWithSHAUseCase.execute (
                ApplyHashWithSHAUseCase.Input(
                    "SHA-512",
                    userToChange.referencia
                )
            ) ?: ""
            // accion is left empty for this sign-in.
            val requestInicioSesionReferenciaModel =
                RequestInicioSesionReferenciaModel(
                    nif,
                    hashedReference,
                    accion = "",
                    preferences!!.preferencesActiveUserModel.idadicionales
                )
            val responseInicioSesionReferenciaModel =
                inicioSesionReferenciaUseCase.execute(requestInicioSesionReferenciaModel)
            when (responseInicioSesionReferenciaModel.status) {
                "OK" -> {
                    // The cookies arrive as one string joined by ";;". For example, "a=1;;b=2"
                    // becomes ["a=1", "b=2"] before CookiesUtils.obtenerCookies builds the value
                    // saved for www9.
                    val cookiesList: List<String> =
                        responseInicioSesionReferenciaModel.cookies.split(";;")
                    val cookies = CookiesUtils.obtenerCookies(cookiesList)
                    saveCookiesWww9UseCase.execute(cookies)
                    // The www6 and www12 stores are overwritten with empty strings, so only the
                    // www9 session from this sign-in remains.
                    saveCookiesWww6UseCase.execute("")
                    saveCookiesWww12UseCase.execute("")

                    //Toca persistir en las preferencias el modo de acceso y el ID para cuando se active el autologin
                    savePreferencesUseCase.execute { preferencesModel ->
                        preferencesModel.copy(
                            preferencesActiveUserModel = preferencesModel.preferencesActiveUserModel.copy(
                                activeUserNif = userToChange.nif
                            )
                        )
                    }
                    // The view state takes userToChange as the active user straight away, without
                    // reading it back from the database.
                    updateViewState { copy(activeUser = this@UserWalletViewModel.userToChange) }
                    sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                    val menuData: AppMovilModel = getContentMenuUseCase.execute(Unit)
                    // Navigation to procedures happens only when the menu has more than one top
                    // element. The children of the first top element become the procedures
                    // content, and the !! throws if that element has no children list.
                    if (menuData.elementos.size>1){
                        // The list of tasks comes from idiomaUtils for the current language, and
                        // it is passed first into ProceduresState.
                        val listaExp = idiomaUtils.getGestiones(idioma)
                        val listaContenidos = menuData.elementos[0].elementos!!.toMutableList()
                        val state = ProceduresState(listaExp, listaContenidos, idioma, false, "", true, userToChange)
                        navigate(HomeNavigator.Navigation.UserWalletToProcedures(state))
                    }

                }
                "KO" -> {
                    // The code, message and crashlytics flag are copied out once, and the branches
                    // below share them.
                    val codigoError = responseInicioSesionReferenciaModel.codigo_error
                    val mensajeError = responseInicioSesionReferenciaModel.mensaje
                    val crash = responseInicioSesionReferenciaModel.crashlytics

                    // Code 95 sends EVENT_EXPIRED_REFERENCE with a UserWithReferenceModel that
                    // copies the name, surname, NIF and reference of userToChange.
                    when (codigoError) {
                        "95" -> {
                            val newUser = UserWithReferenceModel(
                                apellido = userToChange.apellido,
                                nombre = userToChange.nombre,
                                nif = userToChange.nif,
                                referencia = userToChange.referencia
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_EXPIRED_REFERENCE,
                                    newUser
                                )
                            )
                        }
                        "77", "76", "79", "4000" -> { //Borrar el usuario con referencia incorrecta y volver a la pantalla de NIFs
                            // The user is removed from the database before any dialog is shown, so
                            // a later sign-in has to start from adding the user again.
                            val resultDeleteUser = deleteUserFromDbUseCase.execute(userToChange)
                            if (resultDeleteUser == "OK") {
                                getUserListAndUpdateView() //Actualizamos la VM con la lista de usuarios
                                val referenciaIncorrecta = idiomaUtils.getNumeroDeReferenciaUsuarioIncorrecto(
                                    preferencesManager.getLanguageApp()
                                ).replace("{0}", "${userToChange.nombre} ${userToChange.apellido}")
                                // Code 4000 shows the server's own message. Codes 77, 76 and 79
                                // show the localized text with {0} replaced by the name and
                                // surname. For example, the template "{0} wrong" with X and Y
                                // gives "X Y wrong".
                                val mensajeDialogo = if (codigoError.equals("4000")){
                                    mensajeError
                                }else{
                                    referenciaIncorrecta
                                }

                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_INCORRECT_REFERENCE,
                                        mensajeDialogo
                                    )
                                )
                            } else { //30107 No se ha borrado de BD el usuario
                                // The row stayed in the database, so the user remains in the list
                                // and no list reload happens.
                                LogManager().log(
                                    UserWalletViewModel::class.java.name,
                                    "30107",
                                    true,
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        30107,
                                        null
                                    )
                                )
                            }
                        }
                        "3500" -> { //Mensaje del servicio
                            LogManager().log(
                                UserWalletViewModel::class.java.name,
                                "$codigoError: $mensajeError",
                                crash == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            // The restart request carries the server message so the view can show
                            // it.
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    mensajeError
                                )
                            )
                        }
                        else -> { manageStandardKoResponse(
                            responseInicioSesionReferenciaModel,
                            UserWalletViewModel::class.java.name
                        )
                        }
                    }
                }
                else -> { manageUnknownResponse(
                    responseInicioSesionReferenciaModel,
                    UserWalletViewModel::class.java.name
                )
                }
            }
        }
    }

    // Signs out without deleting the user. It clears the certificates and cookies, blanks the
    // active NIF, sets an empty active user in the view and refreshes the toolbar. The cookie
    // chain reports 60307 on the first KO and skips the remaining stores, but the preference reset
    // still runs.
    fun logout(userModel: UserModel) {
        executeUseCase {
            BaseActivity.clearCertificates()
            WebView.clearClientCertPreferences(null)

            // Each cookie domain is cleared in turn; the first failure stops the chain
            if (deleteCookiesWww9.execute(Unit) == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            } else if (deleteCookiesWww6.execute(Unit) == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            } else if (deleteCookiesWww12.execute(Unit) == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            } else if (deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            }

            // The update works on the stored model, so only activeUserNif changes and every other
            // preference field is kept.
            savePreferencesUseCase.execute { preferences ->
                preferences.copy(
                    preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                        activeUserNif = ""
                    )
                )
            }

            // An empty UserModel stands for "no active user" in the view state, the same value
            // getActiveUser uses.
            updateViewState {
                copy(
                    activeUser = UserModel()
                )
            }
            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

            // The name is built only when its parts are non-empty. For example, nombre "X" and
            // apellido "Y" give "X Y".
            val fullName = StringBuilder()
            if (userModel.nombre.isNotEmpty()) {
                fullName.append(userModel.nombre).toString()
            }
            if (userModel.apellido.isNotEmpty()) {
                fullName.append(" ").append(userModel.apellido).toString()
            }
        }
    }

    // Opens the reference-renewal screen with the given NIF and reference in the current idioma.
    // askForChangeUser calls it when users are disabled.
    fun navigateToRenovarReference(nif: String, reference: String) {
        val renovarReferenceState =
            RenovarReferenceState(nif = nif, reference = reference, idiomaApp = idioma)
        navigate(
            HomeNavigator.Navigation.UserWalletToRenovarReference(
                renovarReferenceState
            )
        )
    }

    fun getActiveUser() {
        this@UserWalletViewModel.executeUseCase {
            // The active NIF comes from the stored preferences, not from the preferences field, so
            // a change made since start-up is picked up.
            val activeUserNif = getPreferencesUseCase.execute(Unit)
                .preferencesActiveUserModel.activeUserNif
            val activeUserModel = getUserByNifUseCase.execute(activeUserNif)
            val titularModel = getTitularUseCase.execute(Unit)
            // Caches the titular in the titular field. askForChangeUser, goToGestionarUsuario and
            // onShowReferenceClicked compare NIFs against this field, so those methods see no
            // titular until this method has run.
            titular = titularModel
            // A stored NIF with no matching user, such as an empty NIF, shows as an empty
            // UserModel. The titular is set in both branches.
            if (activeUserModel != null) {
                this@UserWalletViewModel.updateViewState {
                    copy(
                        activeUser = activeUserModel,
                        usuarioTitular = this@UserWalletViewModel.titular
                    )
                }
            } else {
                this@UserWalletViewModel.updateViewState {
                    copy(
                        activeUser = UserModel(),
                        usuarioTitular = this@UserWalletViewModel.titular
                    )
                }
            }
        }
    }

    // Records the user that deleteUser will act on and asks the view to confirm with a display
    // name. Empty parts are skipped, but the space is still added before any surname, so nombre ""
    // and apellido "Y" give " Y".
    fun askForDelete(userModel: UserModel) {
        userToDelete = userModel
        val userName = StringBuilder()
        if (userToDelete.nombre.isNotEmpty()) {
            userName.append(userToDelete.nombre)
        }
        if (userToDelete.apellido.isNotEmpty()) {
            userName.append(" ").append(userToDelete.apellido)
        }
        // The event carries only the name. The user model stays in userToDelete until deleteUser
        // or the dialog callback uses it.
        sendSingleEvent(EmaExtraData(EVENT_DELETE_USER, userName.toString()))
    }

    // Only asks the view for confirmation. deleteTitular does the actual removal.
    fun askForDeleteTitular() {
        sendSingleEvent(EmaExtraData(EVENT_DELETE_TITULAR))
    }

    // Stores userModel as userToChange before deciding what to do, so loginUser can use it later.
    fun askForChangeUser(userModel: UserModel, disableUsers: Boolean) {
        userToChange = userModel
        // With users disabled, the renewal screen opens when no titular is cached or when the user
        // is the titular. Any other case sends EVENT_LOGIN with the user, which leads the view
        // back to loginUser. For example, disableUsers true with a titular of another NIF sends
        // EVENT_LOGIN.
        if (disableUsers && (titular == null || userToChange.nif == titular!!.nif)) {
            navigateToRenovarReference(userToChange.nif, userToChange.referencia)
        } else {
            sendSingleEvent(EmaExtraData(EVENT_LOGIN, userToChange))
        }
    }

    // These KO codes are matched in deleteTitular. The other methods compare the same values as
    // literal strings.
    companion object {
        private const val KO_CODE_COOKIES_NOT_ERASED = "3500"
        private const val KO_CODE_CERTIFICADO_NO_VALIDO = "195"
    }

    // Removes the titular-device link on the server and passes forzado through unchanged. The
    // client certificates are cleared before the request. Whatever the status, progress is hidden,
    // the list is reloaded and the toolbar refreshed afterwards. Any exception, including a null
    // reply caught by the !!, hides progress and sends 23804 with its message.
    fun deleteTitular(forzado: String?, titular: UserWithReferenceModel) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                BaseActivity.clearCertificates()
                WebView.clearClientCertPreferences(null)

                val response = deleteWalletUseCase.execute(
                    RequestEliminarVinculacionTitularDispositivo(forzado)
                )!!

                // On OK, any visible server message is sent first, followed by the localized
                // deactivation text.
                if (response.status == "OK") {

                    if (response.visible == "S") {
                        if (response.crashlytics == "S") {
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_SERVER_MESSAGE_ERROR,
                                    response.mensaje,
                                )
                            )
                        } else {
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_SERVER_MESSAGE_AVISO,
                                    response.mensaje,
                                )
                            )
                        }
                    }

                    // The {0} placeholder is filled with titular.nombrePrintable. For example, the
                    // template "{0} off" with the name "X Y" gives "X Y off".
                    val mensajeTitularEliminado = idiomaUtils.getMensajeWalletDispositivoDesactivado(
                        idioma
                    )
                        .replace("{0}", titular.nombrePrintable)

                    sendSingleEvent(
                        EmaExtraData(
                            EVENT_SHOW_TITULAR_DELETED,
                            mensajeTitularEliminado,
                        )
                    )
                } else if (response.status == "KO") {
                    // The KO code selects the handling: restart, expired titular reference, or the
                    // standard handler.
                    when (response.codigo_error) {
                        KO_CODE_COOKIES_NOT_ERASED -> {
                            LogManager().log(
                                UserWalletViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    response.mensaje,
                                )
                            )
                        }
                        // This code is sent as EVENT_EXPIRED_REFERENCE_TITULAR with no payload.
                        KO_CODE_CERTIFICADO_NO_VALIDO -> {
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_EXPIRED_REFERENCE_TITULAR,
                                )
                            )
                        }
                        else -> manageStandardKoResponse(
                            response,
                            UserWalletViewModel::class.java.name
                        )
                    }
                } else {
                    manageUnknownResponse(
                        response,
                        UserWalletViewModel::class.java.name
                    )
                }

                // These closing steps run for OK, KO and unknown replies alike, but not when an
                // exception is thrown.
                sendSingleEvent(
                    EmaExtraData(EVENT_HIDE_PROGRESS)
                )

                // Emits the current state again unchanged before the list reload.
                updateViewState { this }

                // The list reload runs as its own executeUseCase block.
                getUserListAndUpdateView()

                sendSingleEvent(
                    EmaExtraData(EVENT_REFRESH_TOOLBAR)
                )
            } catch (exception: Exception) {
                sendSingleEvent(
                    EmaExtraData(EVENT_HIDE_PROGRESS)
                )

                sendSingleEvent(
                    EmaExtraData(
                        23804,
                        exception.message
                    )
                )
            }
        }
    }

    // Clears the four cookie stores in order and reports 60307 on the first KO.
    fun clearServiceUser() {
        executeUseCase {
            // Stops at the first cookie deletion that fails
            var deleteError = false
            if (deleteCookiesWww9.execute(Unit) == "KO") {
                deleteError = true
            }
            if (!deleteError && deleteCookiesWww6.execute(Unit) == "KO") {
                deleteError = true
            }
            if (!deleteError && deleteCookiesWww12.execute(Unit) == "KO") {
                deleteError = true
            }
            if (!deleteError && deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO") {
                deleteError = true
            }

            if (deleteError) {
                sendSingleEvent(EmaExtraData(60307))
            }

            // The update function returns its input, so the preferences are saved with no field
            // changed.
            savePreferencesUseCase.execute { it }
        }
    }

	/**
	 * Obtencion estado de la Wallet
	 */
	fun getWalletState() {
		// Checks the titular's wallet on the server with the device keys and the titular's NIF and
		// reference hash. With no stored titular, nothing is requested and no event is sent. The
		// status is checked before the error codes, so an OK reply is never treated as an error
		// code.
		executeUseCase {
			try {
				val idDeviceKey = getValueFromKeyChainUseCase.execute("id_device_key")
				val passwordDeviceKey = getValueFromKeyChainUseCase.execute("pasword_device_key")

				val user = getTitularUseCase.execute(Unit)
				// user and it refer to the same titular inside this block.
				user?.let {

					// The !! throws on a null reply, and the catch turns that into event 23304.
					val response = verificaEstadoWalletUseCase.execute(
						RequestVerificaEstadoWalletModel(
							idDeviceKey,
							passwordDeviceKey,
							user.nif,
							user.hashReferencia
						)
					)!!

					when {
						response.status == "OK" -> {
							// WalletStateOkUpdate is passed as the state change function and is
							// applied to the current state.
							updateViewState(changeStateFunction = WalletStateOkUpdate)
						}
						// Any of these three codes sends EVENT_DEVICE_NOT_ACTIVE with the titular.
						response.codigo_error == "1025" || response.codigo_error == "1026" || response.codigo_error == "1027" -> {
							sendSingleEvent(EmaExtraData(EVENT_DEVICE_NOT_ACTIVE, user))
						}
						response.codigo_error == "195" -> {
							// Code 195 resets the wallet state, clears the cookies, saves the
							// preferences through WalletPreferencesUpdate, refreshes the toolbar
							// and reports EVENT_EXPIRED_REFERENCE with the titular.
							updateViewState(changeStateFunction = WalletStateCleanUpdate)
							// The preferences are read before the cookie clean-up, and that
							// snapshot is what WalletPreferencesUpdate receives.
							val preferencesModel = getPreferencesUseCase.execute(Unit)
							// Each cookie clean-up only runs if the previous one did not fail
							val cleanOk = deleteCookiesWww9.execute(Unit) != "KO"
									&& deleteCookiesWww6.execute(Unit) != "KO"
									&& deleteCookiesWww12.execute(Unit) != "KO"
									&& deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) != "KO"
							if (!cleanOk) {
								sendSingleEvent(EmaExtraData(60307))
							}
							savePreferencesUseCase.execute(WalletPreferencesUpdate(preferencesModel))
							// The toolbar refresh and the expired-reference event are sent even
							// when the cookie clean-up failed.
							sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
							sendSingleEvent(EmaExtraData(EVENT_EXPIRED_REFERENCE, user))
						}
						response.codigo_error == "196" -> {
							manageStandardKoResponse(response, UserWalletViewModel::class.java.name)
						}
						response.codigo_error == "3500" -> {
							// Code 3500 is logged under CheckStateWalletViewModel's class name,
							// not this class.
							LogManager().log(CheckStateWalletViewModel::class.java.name, "${response.codigo_error}: ${response.mensaje}", response.crashlytics == "S", LoggerUtils.LogLevel.ERROR )
							sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
						}
						else -> {
							// Every other code is logged first and then either shown as a server
							// message or sent as a numeric event.
							LogManager().log(CheckStateWalletViewModel::class.java.name, "${response.codigo_error}: ${response.mensaje}", response.crashlytics == "S", LoggerUtils.LogLevel.ERROR )
							if (response.visible == "S") {
								if (response.crashlytics == "S") {
									sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, response.mensaje))
								} else {
									sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, response.mensaje))
								}
							} else {
								// A hidden error uses its own code as the event code, with the
								// code string as payload. For example, "1030" becomes event 1030.
								// A non-numeric code makes parseInt throw NumberFormatException,
								// which the catch reports as 23304.
								sendSingleEvent(EmaExtraData(Integer.parseInt(response.codigo_error), response.codigo_error))
							}
						}
					}
				}
			} catch (e: Exception) {
				// Transport errors map to 23302, 23301 and 23303, and anything else to 23304, each
				// with the exception message.
				sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
				when (e) {
					is NoInternetException -> {
						sendSingleEvent(EmaExtraData(23302, e.message))
					}
					is TimeoutException -> {
						sendSingleEvent(EmaExtraData(23301, e.message))
					}
					is HostException -> {
						sendSingleEvent(EmaExtraData(23303, e.message))
					}
					else -> {
						sendSingleEvent(EmaExtraData(23304, e.message))
					}
				}
			}
		}

	}

    // Opens the devices screen for the active user in the given language.
    fun goToGestionarUsuario(
        idioma: String
    ) {
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            // The user is looked up by the NIF stored as active. If a titular is cached and no
            // user matches that NIF, userModel!! throws when esTitular is computed.
            val userModel = getUserByNifUseCase.execute(preferencesModel.preferencesActiveUserModel.activeUserNif)
            navigate(
                navigationState = HomeNavigator.Navigation.UserWalletToDispositivos(
                    DevicesState(
                        idiomaApp = idioma,
                        activeUser = userModel,
                        esTitular = titular != null && userModel!!.nif == titular!!.nif,
                    ),
                )
            )
        }
    }

    // Opens the element with a fixed id from the first menu, which is preferred, or from the
    // second one. The activity's current tab is switched before the element opens. Nothing happens
    // when the menu has one top element or none, or when neither list contains the id.
    fun goToNotificaciones(context: Context, activity: MainActivity) {
        executeUseCase {
            // Both searched lists are read with !!, so a missing children list in either of the
            // first two elements throws.
            val model = getContentMenuUseCase.execute(Unit)
            if (model.elementos.size > 1) {
                // The notifications entry is looked up in both the procedures and the information menus
                val notificationsElement =
                    getElementFromIdElement(
                        model.elementos[0].elementos!!,
                        "20221111102703000000"
                    )
                val policyElement =
                    getElementFromIdElement(
                        model.elementos[1].elementos!!,
                        "20221111102703000000"
                    )
                if (notificationsElement != null) {
                    // Switching the activity to the matching tab keeps the highlighted tab in line
                    // with the menu the element was taken from.
                    activity.setFragmentActual(R.id.iProcedures)
                    onItemClicked(notificationsElement, context, true)
                } else if (policyElement != null) {
                    activity.setFragmentActual(R.id.iInformation)
                    onItemClicked(policyElement, context, false)
                }
            }
        }
    }

    // Passes element to the shared opening flow with the origin userWalletFragment and the current
    // idioma. isProcedures is passed through unchanged.
    fun onItemClicked(
        element: ElementModel,
        context: Context,
        isProcedures: Boolean
    ) {
        super.flujoCentralizadoApertura(
            element,
            "userWalletFragment",
            context,
            isProcedures,
            idioma
        )
    }

    // Registers the user with the software certificate, then signs in with the stored reference.
    fun addUserFromCertificate(datosCertificado: DatosCertificadoModel, idioma: String) {
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            try {
                // All stored notices are sent with the registration, each wrapped in a
                // ServerNoticeModelSimple.
                val listaAvisosModelSimple = getAllNoticesUseCase.execute(Unit)

                val avisos = arrayListOf<ServerNoticeModelSimple>()
                listaAvisosModelSimple.forEach { avisos.add(ServerNoticeModelSimple(it)) }

                val aliasCertificadoSoftware = ""
                val codMovimiento = "S"

                // The request carries the certificate NIF, the device id and password from the key
                // chain, movement code S, the notices and a CertificadoSoftwareModel with an empty
                // alias. The last argument is true here, while the NFC path passes false.
                val request =
                    RequestAltaUsuarioConCertificadoModel(
                        datosCertificado.nif,
                        getValueFromKeyChainUseCase.execute("id_device_key") as String,
                        getValueFromKeyChainUseCase.execute("pasword_device_key") as String,
                        "",
                        codMovimiento,
                        avisos,
                        CertificadoSoftwareModel(
                            aliasCertificadoSoftware,
                            datosCertificado.certificado,
                            datosCertificado.password
                        ),
                        null,
                        true
                    )
                // The !! throws on a null reply, and the catch turns that into event 26704.
                val respuestaLogin = altaUsuarioConCertificadoUseCase.execute(request)!!
                when (respuestaLogin.status) {
                    "OK" -> {

                        // On OK the certificate is kept in BaseActivity.certificadoSoftware, this
                        // time with datosCertificado.clave as the first field instead of the empty
                        // alias sent in the request.
                        BaseActivity.certificadoSoftware = (
                            CertificadoSoftwareModel(
                                datosCertificado.clave,
                                datosCertificado.certificado,
                                datosCertificado.password
                            )
                        )
                        // The certificate's NIF is stored as titular before the users from the
                        // reply are saved.
                        saveTitularUseCase.execute(datosCertificado.nif)

                        // A null reply body leaves this list empty, so an empty list is saved.
                        var users: List<UserModel> = arrayListOf()
                        respuestaLogin.respuesta?.let {
                            users = AuthenticationUtils(idioma).getUserFromRespuesta(it)
                        }
                        saveUsersUseCase.execute(users)

                        // A failed notices sync shows a generic error with the
                        // error_toast_sinc_avisos text, and registration carries on.
                        val resultadoSincronizacionAvisos =
                            syncNoticesUseCase.execute(respuestaLogin.respuesta?.avisos)
                        if (resultadoSincronizacionAvisos == "KO") {
                            sendSingleEvent(
                                EmaExtraData(EVENT_GENERIC_ERROR, R.string.error_toast_sinc_avisos)
                            )
                        }

                        // Sign-in with the reference runs only if the user now exists locally.
                        // Otherwise the flow ends after the saves, with nothing sent beyond hiding
                        // progress.
                        val user = getUserByNifUseCase.execute(datosCertificado.nif)
                        if (user != null) {
                            // The reference is hashed with SHA-512. Unlike
                            // iniciarSesionConUsuario, the !! throws on a null hash, and the last
                            // two request fields are empty strings.
                            val respuestaLoginReferencia =
                                inicioSesionReferenciaUseCase.execute(
                                    RequestInicioSesionReferenciaModel(
                                        user.nif,
                                        applyHashWithSHAUseCase.execute(
                                            ApplyHashWithSHAUseCase.Input("SHA-512", user.referencia)
                                        )!! as String,
                                        "",
                                        ""
                                    )
                                )
                            when {
                                respuestaLoginReferencia.status == "OK" -> {
                                    // A successful sign-in is logged at debug level with the code
                                    // and message the server returned.
                                    LogManager().log(
                                        UserWalletViewModel::class.java.name,
                                        "${respuestaLoginReferencia.codigo_error}" +
                                                ": ${respuestaLoginReferencia.mensaje}",
                                        "${respuestaLoginReferencia.crashlytics}" == "S",
                                        LoggerUtils.LogLevel.DEBUG
                                    )

                                    // The ";;"-separated cookies go to CookiesUtils.obtenerCookies
                                    // and are saved for www9, and the other two stores are
                                    // emptied.
                                    val cookies = respuestaLoginReferencia.cookies.split(";;")
                                    saveCookiesWww9UseCase.execute(CookiesUtils.obtenerCookies(cookies))
                                    saveCookiesWww6UseCase.execute("")
                                    saveCookiesWww12UseCase.execute("")

                                    // UserFromCertificateUpdate builds the saved preferences from
                                    // freshly read preferences and the certificate data.
                                    val preferences = getPreferencesUseCase.execute(Unit)
                                    savePreferencesUseCase.execute(
                                        UserFromCertificateUpdate(
                                            preferences,
                                            datosCertificado
                                        )
                                    )

                                    // The toolbar refresh comes before the navigation to the
                                    // device-activated screen, whose third argument is true.
                                    sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                    navigate(
                                        HomeNavigator.Navigation.GlobalToToDeviceActivated(
                                            DeviceActivatedState(user, idioma, true)
                                        )
                                    )
                                }
                                "${respuestaLoginReferencia.status}" == "KO" -> {
                                    if (respuestaLoginReferencia.codigo_error == "3500") {
                                        LogManager().log(
                                            UserWalletViewModel::class.java.name,
                                            "${respuestaLoginReferencia.codigo_error}" +
                                                    ": ${respuestaLoginReferencia.mensaje}",
                                            "${respuestaLoginReferencia.crashlytics}" == "S",
                                            LoggerUtils.LogLevel.ERROR
                                        )
                                        sendSingleEvent(
                                            EmaExtraData(
                                                EVENT_REINICIAR_APP,
                                                respuestaLoginReferencia.mensaje
                                            )
                                        )
                                    } else {
                                        manageStandardKoResponse(
                                            respuestaLoginReferencia,
                                            UserWalletViewModel::class.java.name
                                        )
                                    }
                                }
                                else -> {
                                    manageUnknownResponse(
                                        respuestaLoginReferencia,
                                        UserWalletViewModel::class.java.name
                                    )
                                }
                            }
                        }
                    }
                    "KO" -> {
                        // A KO on the registration itself uses the same restart-or-standard split
                        // as the sign-in.
                        if (respuestaLogin.codigo_error == "3500") {
                            LogManager().log(
                                UserWalletViewModel::class.java.name,
                                "${respuestaLogin.codigo_error}" +
                                        ": ${respuestaLogin.mensaje}",
                                "${respuestaLogin.crashlytics}" == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    respuestaLogin.mensaje
                                )
                            )
                        } else {
                            manageStandardKoResponse(
                                respuestaLogin,
                                UserWalletViewModel::class.java.name
                            )
                        }
                    }
                    else -> manageUnknownResponse(
                        respuestaLogin,
                        UserWalletViewModel::class.java.name
                    )
                }
            } catch (exception: Exception) {
                // Transport errors map to 26702, 26701 and 26703, and anything else to 26704,
                // without the message. addUserFromNfc uses the same codes.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                when (exception) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(26702))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(26701))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(26703))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(26704))
                    }
                }
            }
            // Sent after both outcomes, so an error hides progress twice.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    // Navigates to the UserWalletToClaveMovilActivateDevice destination with the given language,
    // inside an executeUseCase block.
    fun goToClaveMovilActivateDevice(idioma: String) {
        this.executeUseCase {
            navigate(
                HomeNavigator.Navigation.UserWalletToClaveMovilActivateDevice(
                    ActivateDeviceClaveMovilQrState(
                        idiomaApp = idioma
                    )
                )
            )
        }
    }

    fun addUserFromNfcServicios(context: Context, idioma: String){
        this.executeUseCase {

            // Runs the DNIe NFC access flow; null when no certificate was obtained
            val datosServicios = flujoCentralizadoAccesoDnieWww1(12352)
            // When data comes back, the !! require its keystore and socket factory to be non-null.
            // Registration then continues in addUserFromNfc with the card's NIF.
            if(datosServicios != null) {
                addUserFromNfc(datosServicios.docNif, datosServicios.mKeyStoreServiciosNfc!!, datosServicios.dnieSSLSocketFactory!!, idioma)
            }
        }
    }

    // This screen leaves the toolbar configuration unchanged.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel){
    }

    // Registers docNif with the NFC card's certificate. An existing local user with that NIF only
    // triggers the already-in-database dialog. Without a stored titular, movement code S and all
    // notices are sent. With a titular, both are null. After OK, the path depends on whether a
    // user was active before the call.
    fun addUserFromNfc(
        docNif: String,
        keystore: KeyStore,
        dnieSSLSocketFactory: SSLSocketFactory,
        idioma: String
    ){
        executeUseCase() {
            try{
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // A local user with this NIF stops the flow before any server call.
                if (getUserByNifUseCase.execute(docNif) != null) {
                    // ya existe el usuario
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB))
                } else {

                    // no existe el usuario
                    val preferenceModel = getPreferencesUseCase.execute(Unit)
                    // hadActiveUser is fixed before the request. Any non-empty stored NIF makes it
                    // true, and an empty one makes it false.
                    val hadActiveUser =
                        preferenceModel.preferencesActiveUserModel.activeUserNif != ""
                    // Whether a titular exists decides the request form and whether docNif is
                    // saved as titular later.
                    val titularModel = getTitularUseCase.execute(Unit)
                    // Add Nfc keyStore and dnieSSL socked factory to global NFC client certificate data
                    BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = keystore
                    BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = dnieSSLSocketFactory
                    val requestAltaUsuario = (
                            if (titularModel == null) {
                                // PARA REGISTRAR TITULAR NUEVO
                                val list = getAllNoticesUseCase.execute(Unit).map { ServerNoticeModelSimple(it) }
                                RequestAltaUsuarioConCertificadoModel(
                                    docNif,
                                    getValueFromKeyChainUseCase.execute("id_device_key"),
                                    getValueFromKeyChainUseCase.execute("pasword_device_key"),
                                    "",
                                    "S",
                                    list,
                                    null,
                                    BaseActivity.certificadoNfc,
                                    false
                                )
                            } else {
                                //PARA REGISTRAR OTROS USUARIOS DEL MISMO TITULAR
                                RequestAltaUsuarioConCertificadoModel(
                                    docNif,
                                    getValueFromKeyChainUseCase.execute("id_device_key"),
                                    getValueFromKeyChainUseCase.execute("pasword_device_key"),
                                    "",
                                    null,
                                    null,
                                    null,
                                    BaseActivity.certificadoNfc,
                                    false
                                )
                            }
                            ) as RequestAltaUsuarioConCertificadoModel

                    // The !! on the next line throws on a null reply, which the catch reports as
                    // 26704.
                    val responseAlta = altaUsuarioConCertificadoUseCase.execute(requestAltaUsuario)
                    if (responseAlta!!.status == "OK") {
                        // With no active user beforehand, the new user is signed in right away and
                        // becomes the active user. Otherwise the NFC keystore and socket factory
                        // are dropped and the reference result screen is shown instead.
                        if (hadActiveUser.not()) {
                            // Volver a colocar el keyStore y el socket factory NFC en el certificado NFC
                            BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = keystore
                            BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = dnieSSLSocketFactory

                            // Guardar titular
                            if (titularModel == null) // En el caso de que no se encuentre
                                saveTitularUseCase.execute(docNif)

                            // Guardar usuarios
                            val listaUsuarios =
                                if (responseAlta.respuesta != null) AuthenticationUtils(idioma).getUserFromRespuesta(
                                    responseAlta.respuesta!!
                                )
                                else ArrayList<UserModel>()
                            // The users from the reply are saved before the notices sync and
                            // before the local lookup of docNif.
                            saveUsersUseCase.execute(listaUsuarios)

                            // Guardar avisos
                            val saveLastNotifications: String? =
                                syncNoticesUseCase.execute(responseAlta.respuesta?.avisos)

                            if (saveLastNotifications == "KO")
                                // 30215 goes in as the payload of EVENT_GENERIC_ERROR, where the
                                // certificate path uses a string resource.
                                sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))

                            // Sign-in runs only when the saved users include docNif.
                            val userModel: UserModel? = getUserByNifUseCase.execute(docNif)
                            if (userModel != null) {

                                // Iniciar sesión
                                val responseIniciarSesion = inicioSesionReferenciaUseCase.execute(
                                    RequestInicioSesionReferenciaModel(
                                        userModel.nif,
                                        applyHashWithSHAUseCase.execute(
                                            ApplyHashWithSHAUseCase.Input(
                                                "SHA-512",
                                                userModel.referencia
                                            )
                                        )!!,
                                        "",
                                        ""
                                    )
                                )

                                // OK stores the session, sets the active user if none was set and
                                // opens the device-activated screen. KO and unknown statuses
                                // follow the same handling as the other flows.
                                when (responseIniciarSesion.status) {
                                    "OK" -> {
                                        LogManager().log(
                                            UserWalletViewModel::class.java.name,
                                            "${responseIniciarSesion.codigo_error}: ${responseIniciarSesion.mensaje}",
                                            responseIniciarSesion.crashlytics == "S",
                                            LoggerUtils.LogLevel.DEBUG
                                        )

                                        // The session cookie is rebuilt from the ";;"-separated
                                        // list, dropping any part that contains JSESSIONID,
                                        // aeat_id_usr_sede or sgat_id_usr_sede and re-joining the
                                        // rest with ";;". For example, "a=1;;JSESSIONID=x;;b=2"
                                        // gives "a=1;;b=2".
                                        var sessionCookie=""
                                        responseIniciarSesion.cookies.split(";;").forEach{
                                            if(it.contains("JSESSIONID").not() && it.contains("aeat_id_usr_sede").not() && it.contains("sgat_id_usr_sede").not()){
                                                sessionCookie = if(sessionCookie=="")
                                                    "$it"
                                                else
                                                    "$sessionCookie;;$it"
                                            }
                                        }
                                        // This filtered string is saved as is, whereas the
                                        // certificate path passes its cookies through
                                        // CookiesUtils.
                                        saveCookiesWww9UseCase.execute(sessionCookie)
                                        saveCookiesWww6UseCase.execute("")
                                        saveCookiesWww12UseCase.execute("")

                                        // Guardar usuario activo en preferencias
                                        if (hadActiveUser.not()) {
                                            // The preferences are read again rather than reusing
                                            // preferenceModel. The update lambda ignores its
                                            // argument and copies currentPreferences with docNif
                                            // as the active NIF.
                                            val currentPreferences = getPreferencesUseCase.execute(Unit)
                                            savePreferencesUseCase.execute {
                                                currentPreferences.copy(
                                                    preferencesActiveUserModel = currentPreferences.preferencesActiveUserModel.copy(
                                                        activeUserNif = docNif
                                                    )
                                                )
                                            }
                                        }
                                        // The toolbar refresh comes before the navigation, and
                                        // isFirstUser is true in this branch.
                                        sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                        navigate(
                                            HomeNavigator.Navigation.GlobalToToDeviceActivated(
                                                DeviceActivatedState(
                                                    user = userModel,
                                                    idiomaApp = idioma,
                                                    isFirstUser = true
                                                )
                                            )
                                        )
                                    }

                                    "KO" -> if (responseIniciarSesion.codigo_error == "3500") {
                                        // Code 3500 is logged at error level, and the restart
                                        // request carries the server message.
                                        LogManager().log(
                                            UserWalletViewModel::class.java.name,
                                            "${responseIniciarSesion.codigo_error}: ${responseIniciarSesion.mensaje}",
                                            responseIniciarSesion.crashlytics == "S",
                                            LoggerUtils.LogLevel.ERROR
                                        )
                                        sendSingleEvent(
                                            EmaExtraData(
                                                EVENT_REINICIAR_APP,
                                                responseIniciarSesion.mensaje
                                            )
                                        )
                                    } else {
                                        manageStandardKoResponse(responseIniciarSesion,UserWalletViewModel::class.java.name)
                                    }

                                    else -> manageUnknownResponse(responseIniciarSesion,UserWalletViewModel::class.java.name)
                                }
                            }
                        } else {
                            // A user was already active, so the NFC keystore and socket factory
                            // are cleared from the shared certificate.
                            BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = null
                            BaseActivity.certificadoNfc!!.dnieSSLSocketFactory = null
                            // Guardar usuarios
                            val listaUsuarios =
                                if (responseAlta.respuesta != null) AuthenticationUtils(idioma).getUserFromRespuesta(
                                    responseAlta.respuesta!!
                                )
                                else ArrayList<UserModel>()
                            // The users from the reply are saved here as well. A null body saves
                            // an empty list.
                            saveUsersUseCase.execute(listaUsuarios)

                            // Guardar avisos
                            val saveLastNotifications: String? =
                                syncNoticesUseCase.execute(responseAlta.respuesta?.avisos)

                            if (saveLastNotifications == "KO")
                                sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))

                            // The toolbar is refreshed before the result screen is built.
                            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                            // listaUsuarios[0] throws IndexOutOfBoundsException on an empty list,
                            // for example when the reply has no body, and the catch reports that
                            // as 26704.
                            val welcomeUserNif = listaUsuarios[0].nombrePrintable
                            val referencia = listaUsuarios[0].referencia
                            val usersFromDb = getUsersFromDbUseCase.execute(Unit).size
                            // isFirstUser is true only when exactly one user is stored after the
                            // save. For example, 1 stored user gives true and 3 give false.
                            // declaracion is an empty DeclaracionModel.
                            val userData = GetReferenceResultState(
                                idiomaApp = idioma,
                                name = welcomeUserNif,
                                reference = referencia,
                                nif = docNif,
                                isFirstUser = usersFromDb == 1,
                                declaracion = DeclaracionModel()
                            )
                            // The reference result screen gets the first returned user's printable
                            // name and reference, and the NIF is docNif.
                            navigate(HomeNavigator.Navigation.GlobalToReferenceResult(userData))
                        }
                    } else if (responseAlta.status == "KO") {
                        // KO and unknown replies to the registration are logged under
                        // MainActivityViewModel's class name.
                        if (responseAlta.codigo_error == "3500") {
                            LogManager().log(
                                MainActivityViewModel::class.java.name,
                                "${responseAlta.codigo_error}: ${responseAlta.mensaje}",
                                responseAlta.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, responseAlta.mensaje))
                        } else {
                            manageStandardKoResponse(responseAlta,MainActivityViewModel::class.java.name)
                        }
                    } else {
                        manageUnknownResponse(responseAlta,MainActivityViewModel::class.java.name)
                    }
                }
            }catch (e: Exception) {
                // The same transport error mapping as addUserFromCertificate is used: 26702,
                // 26701, 26703 and otherwise 26704.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                if (e is NoInternetException) {
                    sendSingleEvent(EmaExtraData(26702))

                } else if (e is TimeoutException) {
                    sendSingleEvent(EmaExtraData(26701))

                } else if (e is HostException) {
                    sendSingleEvent(EmaExtraData(26703))

                } else {
                    sendSingleEvent(EmaExtraData(26704))

                }
            }
            // Sent after every outcome, including the already-in-database case.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }
}
