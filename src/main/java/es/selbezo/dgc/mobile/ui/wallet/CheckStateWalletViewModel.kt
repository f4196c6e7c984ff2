/*
 * Checks with the server whether the stored holder's wallet is still valid. If it is, the class
 * syncs the wallet's users and notices and then decides which screen to open next. onStart reads
 * two flags from the incoming state and passes them to checkStateWallet, which runs inside
 * executeUseCase. That method verifies the wallet, calls the wallet sync service, passes the
 * returned people and notices to two local sync use cases, and then navigates to the user wallet,
 * the unlock screen or the procedures list. Server "KO" answers become single events chosen by
 * codigo_error, and exceptions become numeric events, with a separate code family for each stage.
 * Small helpers cover navigation to other screens, certificate migration and local data deletion.
 */
package es.selbezo.dgc.mobile.ui.wallet

import android.app.Application

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestSincronizaCarteraUsuariosModel
import es.selbezo.dgc.domain.model.RequestVerificaEstadoWalletModel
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
import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.MigrarCertificadosUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.SyncUsersUseCase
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
import es.selbezo.dgc.domain.usecase.wallet.SincronizaCarteraUsuariosUseCase
import es.selbezo.dgc.domain.usecase.wallet.VerificaEstadoWalletUseCase
import es.selbezo.dgc.mobile.EVENT_CONSULTAR_TAREAS_PENDIENTES
import es.selbezo.dgc.mobile.EVENT_DEVICE_NOT_ACTIVE
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_INCORRECT_REFERENCE
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.CheckStateWalletState
import es.selbezo.dgc.mobile.state.LoadingIdentitiesState
import es.selbezo.dgc.mobile.state.ProceduresState
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.state.UnlockDeviceState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Most constructor parameters are passed straight to AppViewModel, and only those marked private
 * val become fields here. Kotlin constructor parameters without val are not visible inside member
 * functions. So names used below such as getPreferencesUseCase, getValueFromKeyChainUseCase,
 * savePreferencesUseCase, deleteLocalDataUseCase or getUserByNifUseCase resolve to members
 * inherited from AppViewModel. The superclass argument list is positional and ordered differently
 * from this constructor, so adding or removing a dependency means editing both lists to match
 * AppViewModel's own parameter order.
 */
class CheckStateWalletViewModel(
    private val verificaEstadoWalletUseCase: VerificaEstadoWalletUseCase,
    private val syncUsersUseCase: SyncUsersUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    private val sincronizaCarteraUsuariosUseCase: SincronizaCarteraUsuariosUseCase,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val getContentMenuUseCase: GetContentMenuUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    preferencesManager: PreferencesManager,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    private val getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    validarPinUseCase: ValidarPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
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
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    private val migrarCertificadosUseCase: MigrarCertificadosUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase

) : AppViewModel<CheckStateWalletState, HomeNavigator.Navigation>(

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
    getJwtUseCase) {


    // The state starts with default values. checkStateWallet fills titular through updateViewState
    // only when the server answers "KO", so any view reading titular sees the default until such
    // an answer arrives.
    override fun createInitialViewState() = CheckStateWalletState()

    // Queues the wallet check before delegating to the base class, so each call of onStart starts
    // a new verification with the flags carried by the incoming state.
    override fun onStart(inputState: EmaState<CheckStateWalletState>): Boolean {
        // The input state's data must be non-null. A null data makes the `!!` throw before
        // checkStateWallet runs.
        val continueToUserWallet = inputState?.data!!.continueToUserWallet
        val evaluateMigrarCertificados = inputState.data!!.evaluateMigrarCertificados
        // continueToUserWallet chooses between going straight to the user wallet and the
        // unlock-or-procedures path. evaluateMigrarCertificados is only forwarded into
        // UnlockDeviceState on that second path.
        checkStateWallet(continueToUserWallet, evaluateMigrarCertificados)
        return super.onStart(inputState)
    }

    // Left empty, so this screen makes no changes to the main activity toolbars.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

    fun navigateToRenovarReference(nifTitular: String, referenceTitular: String, idioma: String) {
        // The RenovarReferenceState arguments are positional, and several neighbouring ones share
        // the types String or Boolean. Swapping two of them would still compile, so the order must
        // be checked against the RenovarReferenceState constructor whenever it changes.
        val inputState = RenovarReferenceState(
            nifTitular,
            "",
            "",
            referenceTitular,
            false,
            false,
            false,
            "",
            false,
            true,
            idioma
        )
        // Navigation is sent directly, without executeUseCase, because nothing here calls a use
        // case.
        navigate(HomeNavigator.Navigation.CheckStateWalletToRenovarReference(inputState))

    }

    // Runs in two stages, each with its own try/catch. Stage one verifies the wallet, and stage
    // two, reached only on "OK", syncs it and navigates. An exception is handled by the innermost
    // block around it. For example, a NoInternetException from verificaEstadoWalletUseCase ends in
    // event 23302. The same exception from sincronizaCarteraUsuariosUseCase is caught by the inner
    // block and ends in 23402, and never reaches the outer handler.
    fun checkStateWallet(continueToUserWallet: Boolean, evaluateMigrarCertificados: Boolean) {
        executeUseCase {
            // The class name is the tag for every LogManager entry written by this method.
            val classname = CheckStateWalletViewModel::class.java.name
            try {
                // Progress is shown and hidden once per stage. Every exit path sends a matching
                // EVENT_HIDE_PROGRESS, either explicitly or from a catch block.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The device id and password read from the keychain here are reused unchanged for
                // the sync request in stage two.
                val idDeviceKey = getValueFromKeyChainUseCase.execute("id_device_key")
                val paswordDeviceKey = getValueFromKeyChainUseCase.execute("pasword_device_key")
                val titular = getTitularUseCase.execute(Unit)
                // If getTitularUseCase returns null, the `!!` throws a NullPointerException, which
                // the outer catch turns into event 23304 after hiding progress. This request lists
                // device id and password first, while the sync request below lists nif and
                // hashReferencia first.
                val inputData = RequestVerificaEstadoWalletModel(idDeviceKey, paswordDeviceKey, titular!!.nif, titular.hashReferencia)
                val response = verificaEstadoWalletUseCase.execute(inputData)
                // Progress is hidden before branching, so the KO and unknown-status branches of
                // stage one need no hide of their own. The success branch shows progress again for
                // the sync.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // A null response throws here and lands in the outer catch. Only "OK" continues to
                // the sync, "KO" is handled by error code, and any other status goes to
                // manageUnknownResponse.
                if (response!!.status == "OK") {
                    try {
                        // Preferences are read once for the whole sync stage. The model supplies
                        // the app language, the active user's NIF for the procedures path, and the
                        // value saved back in the "195" branch below.
                        val preferencesModel = getPreferencesUseCase.execute(Unit)
                        val idiomaApp = preferencesModel.preferencesSystemModel.idiomaApp
                        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                        // Any exception from this point on is caught by the inner block and
                        // reported with the 234xx codes instead of the 233xx codes.
                        val responseSincroniza = sincronizaCarteraUsuariosUseCase.execute(RequestSincronizaCarteraUsuariosModel(titular.nif, titular.hashReferencia, idDeviceKey, paswordDeviceKey))
                        if (responseSincroniza!!.status == "OK") {
                            // If respuesta is null, the safe call passes null to the users sync.
                            // The users sync must return exactly "OK"; any other result sends
                            // generic error 30115 and skips the notices sync and all navigation.
                            val resultSyncUsers = syncUsersUseCase.execute(responseSincroniza.respuesta?.personas)
                            if (resultSyncUsers == "OK") {
                                // The notices sync runs only after the users sync succeeded. A
                                // result other than "OK" sends generic error 30215 and navigates
                                // nowhere.
                                val resultSyncNotices = syncNoticesUseCase.execute(responseSincroniza.respuesta?.avisos)
                                if (resultSyncNotices == "OK") {
                                    if (continueToUserWallet) {
                                        // The pending-tasks event is sent before navigating, so it
                                        // is emitted while this screen is still the current one.
                                        sendSingleEvent(EmaExtraData(EVENT_CONSULTAR_TAREAS_PENDIENTES))
                                        navigate(HomeNavigator.Navigation.CheckStateWalletToUserWallet(UserWalletState(idiomaApp = idiomaApp)))
                                    } else {
                                        // Users already stored in the local database send the flow
                                        // to the unlock screen. With an empty table the method
                                        // builds the procedures screen from the content menu
                                        // instead.
                                        val users = getUsersFromDbUseCase.execute(Unit)
                                        if (!users.isEmpty())
                                            navigate(HomeNavigator.Navigation.CheckStateWalletToUnlockDevice(UnlockDeviceState(idiomaApp, evaluateMigrarCertificados)))
                                        else {
                                            val vo = getContentMenuUseCase.execute(Unit)
                                            // The user is looked up by the active NIF stored in
                                            // preferences. Whatever that lookup returns, including
                                            // null, is passed into ProceduresState unchanged.
                                            val usuario = getUserByNifUseCase.execute(preferencesModel.preferencesActiveUserModel.activeUserNif)
                                            // Navigation happens only when the menu has more than
                                            // one top-level element. With three elements,
                                            // ProceduresState is built from
                                            // elementos[0].elementos. With one or none, nothing
                                            // navigates and the method only hides progress.
                                            if (vo.elementos.size > 1) {
                                                val gestiones = IdiomaUtils().getGestiones(idiomaApp)

                                                val elementos = vo.elementos.get(0).elementos
                                                // A null child list on the first element makes the
                                                // `!!` throw, and the inner catch reports event
                                                // 23404. toMutableList gives ProceduresState its own
                                                // mutable list.
                                                val inputState = ProceduresState(
                                                    gestiones,
                                                    elementos!!.toMutableList(),
                                                    idiomaApp,
                                                    false,
                                                    "",
                                                    true,
                                                    usuario
                                                )
                                                navigate(HomeNavigator.Navigation.CheckStateWalletToProcedures(inputState))
                                            }
                                        }


                                    }

                                } else {
                                    sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                                }
                            } else {
                                sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30115))
                            }
                        } else {
                            // The error-code table matches stage one, with two differences. "195"
                            // reuses the preferencesModel already loaded. "196" does not return
                            // early, so every branch falls through to the progress hide after the
                            // when.
                            if (responseSincroniza.status == "KO") {
                                // The holder is stored in the view state before any KO event is
                                // sent, so handlers can read it from the state as well as from the
                                // event payload.
                                updateViewState { copy(titular = titular) }
                                when (responseSincroniza.codigo_error) {
                                    "1025", "1026", "1027" -> {
                                        sendSingleEvent(EmaExtraData(EVENT_DEVICE_NOT_ACTIVE, titular))
                                    }

                                    "195" -> {
                                        // Deletion stops at the first cookie store that reports "KO"
                                        if (deleteCookiesWww9.execute(Unit) == "KO" || deleteCookiesWww6.execute(Unit) == "KO" || deleteCookiesWww12.execute(Unit) == "KO" || deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO") {
                                            // Event 60307 is sent once whichever cookie store
                                            // failed. Saving preferences and the two events after
                                            // it still run.
                                            sendSingleEvent(EmaExtraData(60307))
                                        }

                                        // The lambda returns the preferences model loaded at the
                                        // start of the sync stage, and that model is what gets
                                        // saved. The toolbar refresh is sent before
                                        // EVENT_EXPIRED_REFERENCE.
                                        savePreferencesUseCase.execute { preferencesModel }
                                        sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                        sendSingleEvent(EmaExtraData(EVENT_EXPIRED_REFERENCE, titular))
                                    }

                                    "196" -> {
                                        // The incorrect-reference event goes out before local data
                                        // is deleted, so the UI is told regardless of whether the
                                        // deletion succeeds.
                                        sendSingleEvent(EmaExtraData(EVENT_INCORRECT_REFERENCE, titular as Any))
                                        val response = deleteLocalDataUseCase.execute(Unit)
                                        // A successful deletion is only logged. Any other result
                                        // sends generic error 30307, the same code borrarDatos
                                        // uses.
                                        if (response == "OK") {
                                            LogManager().log(
                                                classname,
                                                "Usuarios y avisos eliminados corractamente",
                                                true,
                                                LoggerUtils.LogLevel.INFO
                                            )
                                        } else {
                                            sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30307))
                                        }
                                    }

                                    "3500" -> {
                                        // The log's boolean argument is true only when the
                                        // server's crashlytics flag is "S". The server message is
                                        // then passed along with the restart event.
                                        LogManager().log(
                                            classname,
                                            "${responseSincroniza.codigo_error}: ${responseSincroniza.mensaje}",
                                            responseSincroniza.crashlytics == "S",
                                            LoggerUtils.LogLevel.ERROR
                                        )
                                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, responseSincroniza.mensaje))
                                    }

                                    else -> {
                                        LogManager().log(
                                            classname,
                                            "${responseSincroniza.codigo_error}: ${responseSincroniza.mensaje}",
                                            responseSincroniza.crashlytics == "S",
                                            LoggerUtils.LogLevel.ERROR
                                        )
                                        // visible "S" shows the server's own message: crashlytics
                                        // "S" sends the error variant, and any other value sends
                                        // the notice variant. Any visible value other than "S"
                                        // sends an event numbered after the error code.
                                        if (responseSincroniza.visible == "S") {
                                            if (responseSincroniza.crashlytics == "S") {
                                                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, responseSincroniza.mensaje))
                                            } else {
                                                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, responseSincroniza.mensaje))
                                            }
                                        } else {
                                            // The error code string becomes the event id. For
                                            // example, codigo_error "1500" sends event 1500 with
                                            // "1500" as payload. A non-numeric code makes toInt
                                            // throw a NumberFormatException, which the inner catch
                                            // reports as 23404.
                                            sendSingleEvent(EmaExtraData(responseSincroniza.codigo_error.toInt(), responseSincroniza.codigo_error))
                                        }
                                    }

                                }
                            } else {
                                // A status that is neither "OK" nor "KO" is passed, together with
                                // the log tag, to the inherited manageUnknownResponse.
                                manageUnknownResponse(responseSincroniza, classname)
                            }
                        }
                        // Reached by every sync-stage path that does not throw, including those
                        // that have already navigated. The hide is therefore sent after the
                        // navigation event.
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    } catch (e: Exception) {
                        // Exceptions in the sync stage are mapped by type, with the exception
                        // message as payload: NoInternetException to 23402, TimeoutException to
                        // 23401, HostException to 23403, and anything else to 23404.
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                        if (e is NoInternetException) {
                            sendSingleEvent(EmaExtraData(23402, e.message))
                        } else if (e is TimeoutException) {
                            sendSingleEvent(EmaExtraData(23401, e.message))
                        } else if (e is HostException) {
                            sendSingleEvent(EmaExtraData(23403, e.message))
                        } else {
                            sendSingleEvent(EmaExtraData(23404, e.message))
                        }
                    }
                } else {
                    // Handles a "KO" from the wallet verification itself. Progress is already
                    // hidden here, so none of these branches send a hide event.
                    if (response.status == "KO") {
                        updateViewState { copy(titular = titular) }
                        when (response.codigo_error) {
                            "1025", "1026", "1027" -> {
                                sendSingleEvent(EmaExtraData(EVENT_DEVICE_NOT_ACTIVE, titular))
                            }

                            "195" -> {
                                // Preferences are read here because stage one has not loaded them.
                                // The model is saved back unchanged after the cookies are cleared.
                                val preferencesModel = getPreferencesUseCase.execute(Unit)
                                // Deletion stops at the first cookie store that reports "KO"
                                if (deleteCookiesWww9.execute(Unit) == "KO" || deleteCookiesWww6.execute(Unit) == "KO" || deleteCookiesWww12.execute(Unit) == "KO" || deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO") {
                                    sendSingleEvent(EmaExtraData(60307))
                                }
                                savePreferencesUseCase.execute { preferencesModel }
                                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                                sendSingleEvent(EmaExtraData(EVENT_EXPIRED_REFERENCE, titular))
                            }

                            "196" -> {
                                // Same handling as the sync-stage "196" branch. The difference is
                                // that a failed deletion ends the executeUseCase block
                                // immediately.
                                sendSingleEvent(EmaExtraData(EVENT_INCORRECT_REFERENCE, titular as Any))
                                val response = deleteLocalDataUseCase.execute(Unit)
                                if (response == "OK") {
                                    LogManager().log(
                                        classname,
                                        "Usuarios y avisos eliminados corractamente",
                                        true,
                                        LoggerUtils.LogLevel.INFO
                                    )
                                } else {
                                    sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30307))
                                    return@executeUseCase
                                }
                            }

                            "3500" -> {
                                LogManager().log(
                                    classname,
                                    "${response.codigo_error}: ${response.mensaje}",
                                    response.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                            }

                            else -> {
                                // Same logging and visible/crashlytics handling as the sync stage,
                                // applied to the verification response.
                                LogManager().log(
                                    classname,
                                    "${response.codigo_error}: ${response.mensaje}",
                                    response.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                if (response.visible == "S") {
                                    if (response.crashlytics == "S") {
                                        sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, response.mensaje))
                                    } else {
                                        sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, response.mensaje))
                                    }
                                } else {
                                    // A non-numeric code throws at toInt. Here the outer catch
                                    // reports it as 23304, unlike the sync stage's 23404.
                                    sendSingleEvent(EmaExtraData(response.codigo_error.toInt(), response.codigo_error))
                                }
                            }

                        }
                    } else {
                        // A verification status that is neither "OK" nor "KO" is passed to the
                        // inherited manageUnknownResponse.
                        manageUnknownResponse(response, classname)
                    }
                }
            } catch (e: Exception) {
                // Hides progress even if it was already hidden, for example when the exception
                // comes from the toInt above. This keeps the hide in place for errors thrown
                // before the first hide.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                if (e is NoInternetException) {
                    sendSingleEvent(EmaExtraData(23302, e.message))
                } else if (e is TimeoutException) {
                    sendSingleEvent(EmaExtraData(23301, e.message))
                } else if (e is HostException) {
                    sendSingleEvent(EmaExtraData(23303, e.message))
                } else {
                    sendSingleEvent(EmaExtraData(23304, e.message))
                }
            }
        }
    }

    // The language comes from the caller and is passed to LoadingIdentitiesState. The navigation
    // runs inside executeUseCase, unlike navigateToUnlockDevice.
    fun login(idioma: String) {
        executeUseCase {
            navigate(
                HomeNavigator.Navigation.CheckStateWalletToLoadingIdentities(LoadingIdentitiesState(idiomaApp = idioma))
            )
        }
    }

    // The migration result is discarded, and no progress or result events are sent from here.
    fun migrarCertificados() {
        executeUseCase {
            migrarCertificadosUseCase.execute(Unit)
        }
    }

    // Only a result other than "OK" produces feedback, as generic error 30307. A successful
    // deletion sends no event.
    fun borrarDatos() {
        executeUseCase {
            val result = deleteLocalDataUseCase.execute(Unit)
            if (result != "OK") {
                sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30307))
            }
        }
    }

    // The language here is the `idioma` name in scope, not a parameter, unlike login and
    // navigateToRenovarReference, which receive it from the caller.
    fun navigateToUnlockDevice(evaluateMigrarCertificados: Boolean) {
        navigate(HomeNavigator.Navigation.CheckStateWalletToUnlockDevice(UnlockDeviceState(idioma, evaluateMigrarCertificados)))
    }
}
