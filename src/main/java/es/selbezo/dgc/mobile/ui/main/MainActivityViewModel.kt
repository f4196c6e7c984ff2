/*
 * Drives the main activity's bars and the actions they start, on top of AppViewModel, which
 * receives most constructor arguments; the val parameters are kept for this class's own calls.
 * Each action runs inside executeUseCase and reads preferences, the holder and the menu fresh
 * through use cases. It reports by updateViewState on HomeToolbarsState, by navigate, or by single
 * events with integer codes. idioma and idiomaUtils are loaded by onStartFirstTime and
 * refreshToolbar and read by the navigation methods. logout fills preferences for its update, and
 * the certificate methods set numeroDeSerie and activationHandler for later use.
 */
package es.selbezo.dgc.mobile.ui.main

import android.app.Application
import android.content.Context
import android.webkit.WebView
import com.babel.cdm.components.common.LoggerUtils
import com.google.gson.Gson
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.entities.ServerNoticeModelSimple
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConCertificadoModel
import es.selbezo.dgc.domain.model.RequestConsultaTareasPendientesModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.usecase.AltaUsuarioConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ConsultaTareasPendientesUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.CopyFilePdfUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteNoticesFromDBUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.EliminarAvisosUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetAllPersonalNoticesNotReadUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
import es.selbezo.dgc.domain.usecase.GetCountGeneralNoticesNotReadUseCase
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
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_FIRMA_PENDIENTE
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_UPDATE_NUMBER_UNREAD_NOTICES
import es.selbezo.dgc.mobile.EVENT_UPDATE_TOOLBAR
import es.selbezo.dgc.mobile.SHOW_ALERT_EXIST_CERTIFICADO
import es.selbezo.dgc.mobile.SHOW_ERROR_VALIDAR_PASSWORD_CERTIFICADO
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.model.FlowState
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.AjustesCarteraState
import es.selbezo.dgc.mobile.state.AjustesState
import es.selbezo.dgc.mobile.state.DeviceActivatedState
import es.selbezo.dgc.mobile.state.HomeToolbarsState
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.state.InformationState
import es.selbezo.dgc.mobile.state.NoticesMenuState
import es.selbezo.dgc.mobile.state.ProceduresState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.dialog.firmaspendientes.TareasPendientesDialogData
import es.selbezo.dgc.mobile.ui.dialog.showreference.ShowReferenceDialogData
import es.selbezo.dgc.mobile.ui.dialog.showreference.ShowReferenceDialogFragment
import es.selbezo.dgc.mobile.utils.AuthenticationUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import android.net.Uri
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.asn1.x500.style.IETFUtils
import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * View model of the main activity: its top and bottom bars, the notices badge, the shared dialogs
 * (reference, delete user or holder, pending signatures, certificates) and the global routes of
 * the bottom bar. The constructor is the list MainActivityViewModelProvider builds; the arguments
 * AppViewModel takes are handed over in its order.
 */
class MainActivityViewModel(
    getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    preferencesManager: PreferencesManager,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    internal val eliminarAvisosUseCase: EliminarAvisosUseCase,
    internal val deleteNoticesFromDBUseCase: DeleteNoticesFromDBUseCase,
    private val getCountGeneralNoticesNotReadUseCase: GetCountGeneralNoticesNotReadUseCase,
    private val getAllPersonalNoticesNotReadUseCase: GetAllPersonalNoticesNotReadUseCase,
    copyFilePdfUseCase: CopyFilePdfUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    validarPinUseCase: ValidarPinUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    internal val getContentMenuUseCase: GetContentMenuUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    private val getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    internal val saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    private val getAllNoticesUseCase: GetAllNoticesUseCase,
    private val altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase,
    private val saveTitularUseCase: SaveTitularUseCase,
    private val saveUsersUseCase: SaveUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    private val consultaTareasPendientesUseCase: ConsultaTareasPendientesUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<HomeToolbarsState, HomeNavigator.Navigation>(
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

    /** State of the flow the activity is running. */
    class Model(var flowState: FlowState = FlowState.NONE)

    // Created once per view model and mutable through flowState; it starts at FlowState.NONE, and
    // no method of this class changes it.
    val model = Model()

    /** Preferences read by the last logout; LogoutPreferencesUpdate rebuilds the active user from them. */
    var preferences: PreferencesModel? = null

    /** Activation of an existing certificate of a variant; its phases run once the device is unlocked. */
    fun interface ActivationHandler {
        /**
         * The only method, so a lambda can implement the interface, as
         * configurarFaseActivationHandler does.
         */
        fun onFaseInicialHandler()
    }

    // Null until configurarFaseActivationHandler runs; each call replaces the previous handler, so
    // only the last variante is kept.
    var activationHandler: ActivationHandler? = null

    /** Serial number of the stored certificate of the variant being activated. */
    var numeroDeSerie: String? = null

    init {
        // This view model configures the activity's own toolbars.
        mainActivityVm = this
    }

    // The bars start from HomeToolbarsState's defaults until onStartFirstTime has loaded the
    // language, holder and menu.
    override fun createInitialViewState(): HomeToolbarsState = HomeToolbarsState()

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Everything below runs in one use-case coroutine, so the language, holder and menu are
        // read in turn before a single view state update.
        executeUseCase {
            // goToProcedures and goToFirstScreen call idiomaUtils.getGestiones, so they rely on
            // this assignment having run.
            idiomaUtils = IdiomaUtils()
            // idioma is kept on the view model and reused by navigation methods such as
            // goToSettings, which do not read preferences themselves.
            idioma = getPreferencesUseCase.execute(Unit).preferencesSystemModel.idiomaApp
            val titularAux = getTitularUseCase.execute(Unit)
            val contentMenu = getContentMenuUseCase.execute(Unit)
            // The first two menu sections give the titles and icons of bottom bar items 0 and 3.
            if (contentMenu.elementos.size > 1) {
                // With two or more sections, for example a menu of three, the state update is
                // built from both the holder and the menu; later sections are ignored here.
                updateViewState(changeStateFunction = OnStartMenuStateUpdate(this@MainActivityViewModel, titularAux, contentMenu))
            } else {
                // With one section or none, the update is built from the holder alone, the same
                // update refreshToolbar applies.
                updateViewState(changeStateFunction = OnStartTitularStateUpdate(this@MainActivityViewModel, titularAux))
            }
        }
    }

    // Nothing to do here: init already pointed mainActivityVm at this instance, and the bars
    // follow this class's own view state.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) = Unit

    fun onActionShowToolbar(show: Boolean) {
        updateViewState(changeStateFunction = ShowToolbarStateUpdate(show))
    }

    /**
     * Reloads language, holder and active user: event 103 shows (1) or hides (0) the active user
     * icon, and the unread notices badge is counted again.
     */
    fun refreshToolbar() {
        executeUseCase {
            // One preferences read gives both idioma and the active NIF tested below, so the two
            // agree.
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            idioma = preferencesModel.preferencesSystemModel.idiomaApp
            val titularAux = getTitularUseCase.execute(Unit)
            updateViewState(changeStateFunction = OnStartTitularStateUpdate(this@MainActivityViewModel, titularAux))
            // An empty activeUserNif sends 0; any non-empty NIF sends 1, whether or not a stored
            // user has it.
            sendSingleEvent(EmaExtraData(EVENT_UPDATE_TOOLBAR, if (preferencesModel.preferencesActiveUserModel.activeUserNif.isEmpty()) 0 else 1))
            // Called directly, not through getNumberUnreadNotices, so the recount runs in this
            // coroutine after the toolbar event.
            sendNumberUnreadNotices()
        }
    }

    /** Event 34 carries the unread general notices plus the unread personal ones. */
    fun getNumberUnreadNotices() {
        // Wraps the suspend helper in executeUseCase so that callers outside a coroutine can ask
        // for a recount.
        executeUseCase { sendNumberUnreadNotices() }
    }

    private suspend fun sendNumberUnreadNotices() {
        // The general side is already a count and the personal side is a list, hence size. For
        // example, 3 unread general notices and 2 unread personal ones give 5.
        val count = getCountGeneralNoticesNotReadUseCase.execute(Unit) + getAllPersonalNoticesNotReadUseCase.execute(Unit).size
        sendSingleEvent(EmaExtraData(EVENT_UPDATE_NUMBER_UNREAD_NOTICES, count))
    }

    /*********************************
     ********  BOTTOM BAR    *********
     ********************************/

    /** The two tabs show the first and second sections of the downloaded menu, for the active user. */
    fun goToProcedures() {
        executeUseCase {
            // The menu is fetched through getContentMenuUseCase on every tap, so the tab shows its
            // current content.
            val menu = getContentMenuUseCase.execute(Unit).elementos
            // getOrNull(0) with orEmpty means an empty menu opens the screen with no elements
            // instead of throwing.
            navigate(HomeNavigator.Navigation.GlobalToProcedures(ProceduresState(idiomaUtils.getGestiones(idioma),
                menu.getOrNull(0)?.elementos.orEmpty(), idiomaApp = idioma, activeUser = activeUser())))
        }
    }

    fun goToInformation() {
        executeUseCase {
            // Index 1 is the second section; with fewer than two sections the screen gets an empty
            // title and an empty list.
            val section = getContentMenuUseCase.execute(Unit).elementos.getOrNull(1)
            // toMutableList hands the state its own list, so changes made on the screen do not
            // alter the menu model.
            navigate(HomeNavigator.Navigation.GlobalToInformation(InformationState(section?.titulo.orEmpty(),
                section?.elementos.orEmpty().toMutableList(), idioma, activeUser = activeUser())))
        }
    }

    // Looks the user up again on every call from the NIF in preferences; the result is null when
    // no stored user has that NIF.
    private suspend fun activeUser() =
        getUserByNifUseCase.execute(getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif)

    fun goToNoticesMenu() {
        // No use case is needed, since the state takes only the idioma already held, so this
        // navigates without executeUseCase.
        navigate(HomeNavigator.Navigation.GlobalToNoticesMenu(NoticesMenuState(idiomaApp = idioma)))
    }

    fun goToSettings() {
        navigate(HomeNavigator.Navigation.GlobalToAjustes(AjustesState(idiomaApp = idioma)))
    }

    fun goToUsers() {
        // logout ends with this call, after its preferences update and toolbar refresh event.
        navigate(HomeNavigator.Navigation.GlobalToUserWallet(UserWalletState(idiomaApp = idioma)))
    }

    /**
     * Back to the procedures screen with an empty history, with the holder (or else the first
     * stored user) as active user.
     */
    fun goToFirstScreen() {
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            val titularAux = getTitularUseCase.execute(Unit)
            // The holder is wrapped as a UserModel; without a holder the first stored user is
            // taken, and with no users at all activeUser is null.
            val activeUser = titularAux?.let { UserModel(it) } ?: getUsersFromDbUseCase.execute(Unit).firstOrNull()
            // With no user, preferences are left untouched, but the refresh event and the
            // navigation below still happen, with a null active user.
            if (activeUser != null) {
                // The new active user is saved before the refresh event, so the toolbar shows that
                // user.
                savePreferencesUseCase.execute(GoToFirstScreenPreferencesUpdate(preferencesModel, activeUser))
            }
            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
            val menu = getContentMenuUseCase.execute(Unit).elementos
            // The procedures list is the first menu section, or empty when the menu has none.
            navigate(HomeNavigator.Navigation.GlobalToProceduresClearHistory(ProceduresState(idiomaUtils.getGestiones(idioma),
                menu.getOrNull(0)?.elementos.orEmpty(), idiomaApp = idioma, activeUser = activeUser)))
        }
    }

    fun goToIdentifyUser() {
        executeUseCase {
            val titularAux = getTitularUseCase.execute(Unit)
            // tenemosTitular is true whenever a holder is stored, whoever the active user is.
            navigate(HomeNavigator.Navigation.GlobalToIdentifyUser(IdentifyUserState(idiomaApp = idioma, tenemosTitular = titularAux != null)))
        }
    }

    fun goToAjustesCartera() {
        executeUseCase {
            val titularAux = getTitularUseCase.execute(Unit)
            // The wallet settings get a new list of all stored users and the holder, which may be
            // null.
            navigate(
                HomeNavigator.Navigation.UserWalletToAjustesCartera(
                    AjustesCarteraState(usersList = getUsersFromDbUseCase.execute(Unit).toMutableList(), titular = titularAux, idiomaApp = idioma)
                )
            )
        }
    }

    /*********************************
     ********  TOP BAR       *********
     ********************************/

    /** The dialog of the active user: reference, devices, delete, census data, notifications, session. */
    fun showReferenceDialog(context: Context, activity: MainActivity) {
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            // When no stored user has the active NIF, the block returns and no dialog opens.
            val activeUser = getUserByNifUseCase.execute(preferencesModel.preferencesActiveUserModel.activeUserNif)
                ?: return@executeUseCase
            val titularAux = getTitularUseCase.execute(Unit)
            // A new fragment is made on each call and kept in showReferenceDialog, replacing any
            // earlier one.
            showReferenceDialog = ShowReferenceDialogFragment()
            // sesionIniciada depends only on the www9 cookies being non-empty. esTitular needs a
            // holder whose NIF equals the active user's.
            showReferenceDialog.setData(
                ShowReferenceDialogData(
                    idioma = idioma,
                    name = activeUser.nombrePrintable,
                    nif = activeUser.nif,
                    reference = activeUser.referencia,
                    usuarioActivo = true,
                    sesionIniciada = readCookiesWww9UseCase.execute(Unit).isNotEmpty(),
                    esTitular = titularAux != null && titularAux.nif == activeUser.nif
                )
            )
            // The values the callback needs come from the reads made at the start of this block,
            // so they stay as they were when the dialog opened.
            showReferenceDialog.setCallback(
                ReferenceDialogCallback(
                    this@MainActivityViewModel, idioma, activeUser, titularAux,
                    preferencesModel.preferencesActiveUserModel.disableUsersWallet, context, activity
                )
            )
            // The tag is the fragment's class name, which lets the fragment manager find it again.
            showReferenceDialog.show(activity.supportFragmentManager, "ShowReferenceDialogFragment")
        }
    }

    /** Opens a menu element from the dialogs of this activity. */
    fun onItemClicked(element: ElementModel, context: Context, isProcedures: Boolean) {
        // "mainActivity" goes to the centralised opening flow as the origin type, together with
        // the idioma already held.
        flujoCentralizadoApertura(element, "mainActivity", context, isProcedures, idioma)
    }

    /** Deletes the selected notices (screen flows 1 to 4). */
    fun onDeleteClicked(screenFlow: Int, notices: List<NoticeModel>) {
        executeUseCase { DeleteNoticesAction(this@MainActivityViewModel, screenFlow, notices).invoke() }
    }

    fun cleanJSessionId() {
        // The update needs no current values, so no preferences are read first.
        executeUseCase { savePreferencesUseCase.execute(CleanJSessionIdPreferencesUpdate) }
    }

    /** Closes the session: certificates and cookies go, the active user is blanked and the wallet opens. */
    fun logout() {
        executeUseCase {
            // The certificates held in BaseActivity and the WebView's remembered client
            // certificate choices are cleared before the cookies and preferences.
            BaseActivity.clearCertificates()
            WebView.clearClientCertPreferences(null)
            // A "KO" from a cookie deletion raises event 60307 but does not stop the logout; the
            // preferences update and the navigation still run.
            if (deleteCookiesWww9UseCase.execute(Unit) == "KO" ||
                deleteCookiesWww6UseCase.execute(Unit) == "KO" ||
                deleteCookiesWww12UseCase.execute(Unit) == "KO" ||
                deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO"
            ) {
                sendSingleEvent(EmaExtraData(60307))
            }
            // This read must come before the update below, because LogoutPreferencesUpdate
            // receives this view model and works from this field.
            preferences = getPreferencesUseCase.execute(Unit)
            savePreferencesUseCase.execute(LogoutPreferencesUpdate(this@MainActivityViewModel))
            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
            // goToUsers only navigates, so the wallet opens after the refresh event has gone out.
            goToUsers()
        }
    }

    /** Puts back the active user and its cookies kept by MainActivity.preserveActualActiveUser. */
    fun restoreActiveUser(nif: String, cookiesWww6: String, cookiesWww9: String, cookiesWww12: String) {
        executeUseCase {
            // The NIF is restored first, then the three cookie sets, each overwritten with the
            // value given, even an empty one.
            savePreferencesUseCase.execute(RestoreActiveUserPreferencesUpdate(nif))
            saveCookiesWww6UseCase.execute(cookiesWww6)
            saveCookiesWww9UseCase.execute(cookiesWww9)
            saveCookiesWww12UseCase.execute(cookiesWww12)
            // The refresh comes last so the toolbar reads the restored user and cookies.
            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
        }
    }

    /*********************************
     ******  PENDING SIGNATURES ******
     ********************************/

    /**
     * Asks whether the holder has documents to sign; if so, event 134 offers to open the signing
     * element of the menu.
     */
    fun consultarTareasPendientes(tipoOrigen: String) {
        executeUseCase {
            try {
                // Without a holder there is nothing to query, and the block returns without any
                // event.
                val titularAux = getTitularUseCase.execute(Unit) ?: return@executeUseCase
                // The device id and password are read from the keychain and cast to String; a
                // value of another type makes the cast throw, and the catch below logs it.
                val response = consultaTareasPendientesUseCase.execute(
                    RequestConsultaTareasPendientesModel(
                        getValueFromKeyChainUseCase.execute("id_device_key") as String,
                        getValueFromKeyChainUseCase.execute("pasword_device_key") as String,
                        titularAux.nif
                    )
                )
                when (response.status) {
                    "OK" -> {
                        // The modal offers the menu element whose action is PORTAFIRMAS_APP, so a
                        // menu without it shows nothing even when documents are pending.
                        val element = getContentMenuUseCase.execute(Unit).getElementFromAction("PORTAFIRMAS_APP")
                        // Both conditions must hold: a null or empty document list, or a missing
                        // element, sends no event.
                        if (!response.respuesta?.documentos.isNullOrEmpty() && element != null) {
                            sendSingleEvent(EmaExtraData(EVENT_SHOW_MODAL_FIRMA_PENDIENTE, TareasPendientesDialogData(idioma, titularAux, element, tipoOrigen)))
                        }
                    }
                    "KO" -> manageStandardKoResponse(response, MainActivityViewModel::class.java.name)
                    else -> manageUnknownResponse(response, MainActivityViewModel::class.java.name)
                }
            } catch (e: Exception) {
                // The check runs in the background of another screen: a failure is only logged.
                LogManager().log(MainActivityViewModel::class.java.name, e.message.toString(), false, LoggerUtils.LogLevel.ERROR)
            }
        }
    }

    /** The holder becomes the active user and the signing element opens. */
    fun loginUsuarioTitularAndNavigate(tareasPendientes: TareasPendientesDialogData, context: Context) {
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            // The holder is saved as active user before the refresh event and the opening, so both
            // see it.
            savePreferencesUseCase.execute(LoginUsuarioTitularPreferencesUpdate(preferencesModel, tareasPendientes.titular))
            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
            // The origin type kept in the dialog data is passed on, and isProcedures is false on
            // this path.
            flujoCentralizadoApertura(tareasPendientes.element, tareasPendientes.tipoOrigen, context, false, idioma)
        }
    }

    /*********************************
     ********  CERTIFICATES  *********
     ********************************/

    fun saveCertificate(datosCertificado: DatosCertificadoModel) {
        executeUseCase { saveCertificateCoroutine(datosCertificado) }
    }

    /**
     * Registers the certificate's holder as a user of the app and signs in with its reference;
     * the device-activated screen follows.
     */
    fun addUserFromCertificate(datosCertificado: DatosCertificadoModel, context: Context) {
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            try {
                // All stored notices, converted to ServerNoticeModelSimple, go with the
                // registration request.
                val avisos = ArrayList(getAllNoticesUseCase.execute(Unit).map { ServerNoticeModelSimple(it) })
                // The !! turns a null response into a NullPointerException, which reaches the last
                // branch of the catch.
                val respuestaAlta = altaUsuarioConCertificadoUseCase.execute(
                    RequestAltaUsuarioConCertificadoModel(
                        datosCertificado.nif,
                        getValueFromKeyChainUseCase.execute("id_device_key") as String,
                        getValueFromKeyChainUseCase.execute("pasword_device_key") as String,
                        "",
                        "S",
                        avisos,
                        CertificadoSoftwareModel("", datosCertificado.certificado, datosCertificado.password),
                        null,
                        true
                    )
                )!!
                when (respuestaAlta.status) {
                    "OK" -> {
                        // The certificate is kept in BaseActivity.certificadoSoftware together
                        // with its clave, and its NIF is then stored as holder.
                        BaseActivity.certificadoSoftware =
                            CertificadoSoftwareModel(datosCertificado.clave, datosCertificado.certificado, datosCertificado.password)
                        saveTitularUseCase.execute(datosCertificado.nif)
                        // Users are built from the response by AuthenticationUtils; a response
                        // without respuesta saves an empty list.
                        saveUsersUseCase.execute(respuestaAlta.respuesta?.let { AuthenticationUtils(idioma).getUserFromRespuesta(it) } ?: emptyList())
                        // A KO from the notice sync sends generic error 30215, but the sign-in
                        // below still goes ahead.
                        if (syncNoticesUseCase.execute(respuestaAlta.respuesta?.avisos.orEmpty().filterNotNull()) == "KO") {
                            sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                        }
                        // The new holder is read back from the database; if it is not found,
                        // nothing else happens apart from hiding the progress.
                        val user = getUserByNifUseCase.execute(datosCertificado.nif)
                        if (user != null) {
                            // The reference is sent only as its SHA-512 hash. If hashing gives
                            // null, the !! throws and the catch reports it.
                            val respuestaLogin = inicioSesionReferenciaUseCase.execute(
                                RequestInicioSesionReferenciaModel(
                                    user.nif,
                                    applyHashWithSHAUseCase.execute(ApplyHashWithSHAUseCase.Input("SHA-512", user.referencia))!!,
                                    "",
                                    ""
                                )
                            )
                            when (respuestaLogin.status) {
                                "OK" -> {
                                    // The session cookies arrive separated by ";;" and belong to www9.
                                    saveCookiesWww9UseCase.execute(CookiesUtils.obtenerCookies(respuestaLogin.cookies.split(";;")))
                                    // www6 and www12 are emptied, so only the new www9 cookies
                                    // stay stored.
                                    saveCookiesWww6UseCase.execute("")
                                    saveCookiesWww12UseCase.execute("")
                                    val preferencesModel = getPreferencesUseCase.execute(Unit)
                                    // The update combines preferences read after the cookies are
                                    // saved with the certificate data.
                                    savePreferencesUseCase.execute(AddUserFromCertificatePreferencesUpdate(preferencesModel, datosCertificado))
                                    sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                    navigate(HomeNavigator.Navigation.GlobalToToDeviceActivated(DeviceActivatedState(user, idioma, true)))
                                }
                                "KO" -> manageStandardKoResponse(respuestaLogin, MainActivityViewModel::class.java.name)
                                else -> manageUnknownResponse(respuestaLogin, MainActivityViewModel::class.java.name)
                            }
                        }
                    }
                    "KO" -> {
                        // Only code 3500 is handled apart. It is logged, sent to crash reporting
                        // when the crashlytics field is "S", and the restart event carries the
                        // server message. Any other KO goes to the standard handling.
                        if (respuestaAlta.codigo_error == "3500") {
                            LogManager().log(
                                MainActivityViewModel::class.java.name,
                                "${respuestaAlta.codigo_error}: ${respuestaAlta.mensaje}",
                                respuestaAlta.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, respuestaAlta.mensaje))
                        } else {
                            manageStandardKoResponse(respuestaAlta, MainActivityViewModel::class.java.name)
                        }
                    }
                    else -> manageUnknownResponse(respuestaAlta, MainActivityViewModel::class.java.name)
                }
            } catch (e: Exception) {
                // Each connection failure type gets its own event code with the exception message;
                // any other Exception, such as a failed cast or a null response, uses the last
                // code.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(26702, e.message))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(26701, e.message))
                    is HostException -> sendSingleEvent(EmaExtraData(26703, e.message))
                    else -> sendSingleEvent(EmaExtraData(26704, e.message))
                }
            }
            // Reached on every path that ends normally or with a caught Exception, so the progress
            // shown at the start is hidden.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        }
    }

    /**
     * Reads the .p12/.pfx picked for [requestCode] (the variante), opens it with [password] and
     * hands its data to MainActivity: 113 when it can't be opened, 116 when the same certificate
     * is already stored, 118 when its holder is already a user, else the event of the variante.
     */
    fun validateAndLoadCertificateDataFromUri(
        context: Context,
        password: String,
        uri: Uri,
        requestCode: Int,
        mapaConCertificados: Map<String, DatosCertificadoModel>
    ) {
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // Any failure inside gives null instead of an exception: a wrong password, an
            // unreadable uri, or a store without a usable key entry.
            val datos = try {
                // The whole file is read into memory because its bytes are used twice: once to
                // open the store and once to keep the file as text.
                val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                val keyStore = KeyStore.getInstance("PKCS12")
                keyStore.load(ByteArrayInputStream(bytes), password.toCharArray())
                // Only key entries count; the first whose certificate is an X509Certificate is
                // used, and firstNotNullOf throws when there is none.
                val x509 = keyStore.aliases().toList().filter { keyStore.isKeyEntry(it) }
                    .firstNotNullOf { keyStore.getCertificate(it) as? X509Certificate }
                val sujeto = X500Name.getInstance(x509.subjectX500Principal.encoded)
                // Gives the first value of the first RDN with that OID as a string, or an empty
                // string when the name lacks the attribute.
                fun campo(name: X500Name, oid: ASN1ObjectIdentifier) =
                    name.getRDNs(oid).firstOrNull()?.first?.value?.let { IETFUtils.valueToString(it) } ?: ""
                // Dates keep only the day, so two certificates issued on the same day match on
                // fechaEmision in the duplicate check below.
                val fecha = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                // The file is stored as a Cp1252 string along with its password, and
                // obtenerNumeroDeSerie turns it back into bytes with the same charset.
                // substringAfterLast turns "ABC-123" into "123" and returns a value without a
                // hyphen unchanged.
                DatosCertificadoModel(
                    certificado = String(bytes, Charset.forName("Cp1252")),
                    password = password,
                    cnSujeto = campo(sujeto, BCStyle.CN),
                    cnEmisor = campo(X500Name.getInstance(x509.issuerX500Principal.encoded), BCStyle.CN),
                    fechaEmision = fecha.format(x509.notBefore),
                    fechaExpiracion = fecha.format(x509.notAfter),
                    // Spanish certificates carry the NIF as the subject's serial number, at times
                    // after an "IDCES-" style prefix.
                    nif = campo(sujeto, BCStyle.SERIALNUMBER).substringAfterLast("-"),
                    caducado = x509.notAfter.before(Date()),
                    clave = "",
                    variante = requestCode,
                    apellidos = campo(sujeto, BCStyle.SURNAME),
                    nombre = campo(sujeto, BCStyle.GIVENNAME)
                )
            } catch (e: Exception) {
                null
            }
            // Progress is hidden before the outcome event, whatever the outcome.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            // The checks run in order and the first match wins: unreadable file, then duplicate,
            // then existing user, then success.
            when {
                datos == null -> sendSingleEvent(EmaExtraData(SHOW_ERROR_VALIDAR_PASSWORD_CERTIFICADO))
                // A duplicate shares subject CN, issuer CN and issue day with any stored
                // certificate, in any variante.
                mapaConCertificados.values.any {
                    it.cnSujeto == datos.cnSujeto && it.cnEmisor == datos.cnEmisor && it.fechaEmision == datos.fechaEmision
                } -> sendSingleEvent(EmaExtraData(SHOW_ALERT_EXIST_CERTIFICADO, requestCode))
                // Only variante 12347 checks whether the NIF already belongs to a user; && skips
                // the lookup for every other code.
                requestCode == 12347 && getUserByNifUseCase.execute(datos.nif) != null -> sendSingleEvent(EmaExtraData(EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB))
                else -> sendSingleEvent(
                    EmaExtraData(
                        when (requestCode) {
                            // For example, requestCode 12349 with a new certificate sends 119 with
                            // the data, and an unlisted code such as 12348 sends 133.
                            12347 -> 115
                            12349 -> 119
                            12350 -> 123
                            12355 -> 124
                            12356 -> 126
                            12358 -> 165
                            else -> 133
                        },
                        datos
                    )
                )
            }
        }
    }

    /** Keeps the serial number of the stored certificate of [variante], read from its PKCS#12. */
    fun obtenerNumeroDeSerie(variante: Int) {
        executeUseCase {
            // The stored values are JSON strings parsed with Gson. The first with a matching
            // variante is used, and no match leaves numeroDeSerie null.
            numeroDeSerie = getCertificadosUseCase.execute(Unit).values
                .map { Gson().fromJson(it, DatosCertificadoModel::class.java) }
                .firstOrNull { it.variante == variante }
                ?.let { datos ->
                    val keyStore = KeyStore.getInstance("PKCS12")
                    // The store is rebuilt from the text saved by
                    // validateAndLoadCertificateDataFromUri, encoded with the same Cp1252 charset
                    // and opened with the stored password.
                    keyStore.load(ByteArrayInputStream(datos.certificado.toByteArray(Charset.forName("Cp1252"))), datos.password.toCharArray())
                    // Unlike the loading path, any alias counts here, key entry or not. The serial
                    // is written in base 16, so 255 becomes "ff".
                    keyStore.aliases().toList().firstNotNullOfOrNull { keyStore.getCertificate(it) as? X509Certificate }
                        ?.serialNumber?.toString(16)
                }
        }
    }

    /** The initial phase of the activation reads the certificate store for [variante] (event 112). */
    fun configurarFaseActivationHandler(variante: Int) {
        // This only stores the handler. Nothing is read until onFaseInicialHandler is called,
        // which is why the variante is captured in the lambda.
        activationHandler = ActivationHandler { obtenerCertificadosDelAlmacen(variante) }
    }
}
