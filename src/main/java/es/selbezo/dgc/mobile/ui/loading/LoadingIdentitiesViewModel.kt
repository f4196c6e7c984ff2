/*
 * Runs the loading step that fetches a user's notices and menu and then moves on to the procedures
 * screen. onStart reads a flag from the incoming state. The flag either asks the UI to unlock and
 * migrate certificates first, or starts loadIdentities directly. loadIdentities builds a notices
 * request from keychain values and the stored holder, syncs any returned notices, and loads the
 * menu, preferences and alternative name to build the navigation state. Server KO replies and
 * thrown exceptions are turned into single events. Every exit path sends a hide-progress event
 * after the show-progress event.
 */
package es.selbezo.dgc.mobile.ui.loading

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestRecuperaAvisosModel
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
import es.selbezo.dgc.domain.usecase.RecuperaAvisosNovedadesUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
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
import es.selbezo.dgc.mobile.EVENT_DESBLOQUEO_AND_MIGRATE_CERTIFICATE
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.base.BaseViewModel
import es.selbezo.dgc.mobile.navigation.MainNavigator
import es.selbezo.dgc.mobile.state.LoadingIdentitiesState
import es.selbezo.dgc.mobile.state.ProceduresState
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Most constructor dependencies are only forwarded to BaseViewModel. Only the ones declared
 * private val here are fields of this class. getValueFromKeyChainUseCase and getPreferencesUseCase
 * are plain constructor parameters, so their uses inside loadIdentities resolve to members
 * inherited from BaseViewModel.
 */
class LoadingIdentitiesViewModel(
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val syncNoticesUseCase: SyncNoticesUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val recuperaAvisosNovedadesUseCase: RecuperaAvisosNovedadesUseCase,
    private val getContentMenuUseCase: GetContentMenuUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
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
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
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
) : BaseViewModel<LoadingIdentitiesState, MainNavigator.Navigation>(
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
    readCookiesWww6UseCase,
    readCookiesWww9UseCase,
    readCookiesWww12UseCase,
    readCookiesSgatIdUsrSedeUseCase,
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
    controlAccesoUseCase,
    getUserByNifUseCase,
    descargaSubmenuDinamicoUseCase,
    getBrowserLoggedUrlUseCase,
    checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase,
    estadoCivilUseCase,
    consultaPresentacionUseCase,
    borradoresRentaUseCase,
    tieneSesPrevioUseCase,
    deleteUserFromDbUseCase,
    presentaDeclaracionRentaUseCase,
    validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase,
    getJwtUseCase
) {
    // The initial state uses the defaults of LoadingIdentitiesState; nothing from the input is
    // copied into it.
    override fun createInitialViewState(): LoadingIdentitiesState {
        return LoadingIdentitiesState()
    }

    // The input state's data must be non-null, or the !! throws before super.onStart runs. The
    // flow is started first, and then the base class's result is returned unchanged.
    override fun onStart(inputState: EmaState<LoadingIdentitiesState>): Boolean {
        evaluateMigrarCertificadosAndLoadIdentities(inputState?.data!!.evaluateMigrarCertificados)
        return super.onStart(inputState)
    }

    // When the flag is true, no identities are loaded here. The UI receives
    // EVENT_DESBLOQUEO_AND_MIGRATE_CERTIFICATE, and loading is left to
    // migrarCertificadosAndLoadIdentities. When it is false, loading starts at once.
    fun evaluateMigrarCertificadosAndLoadIdentities(evaluateMigrarCertificados: Boolean) {
        super.executeUseCase {
            if (evaluateMigrarCertificados) {
                super.sendSingleEvent(EmaExtraData(EVENT_DESBLOQUEO_AND_MIGRATE_CERTIFICATE))
            } else {
                loadIdentities()
            }
        }
    }

    // loadIdentities is reached only after the migration execute call returns without throwing.
    // Reordering these two lines would load identities before certificates are migrated.
    fun migrarCertificadosAndLoadIdentities() {
        super.executeUseCase {
            migrarCertificadosUseCase.execute(Unit)
            loadIdentities()
        }
    }

    fun loadIdentities() {
        super.executeUseCase {
            try {
                // 2 shows the loading indicator, 3 dismisses it
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The holder may be null. In that case its nif and hashReferencia both become
                // empty strings in the request below rather than failing.
                val userWithReference =
                    getTitularUseCase.execute(Unit)

                // Both device credentials are read under fixed keychain keys, and the second key
                // is spelled as it stands here. Renaming either key would send values not matching
                // what was stored.
                val idDeviceKey =
                    getValueFromKeyChainUseCase.execute("id_device_key")

                val paswordDeviceKey =
                    getValueFromKeyChainUseCase.execute("pasword_device_key")

                // The arguments are positional: the device id, the device password, the nif, then
                // the reference hash.
                val requestRecuperaAvisosModel =
                    RequestRecuperaAvisosModel(
                        idDeviceKey,
                        paswordDeviceKey,
                        userWithReference?.nif.orEmpty(),
                        userWithReference?.hashReferencia.orEmpty()
                    )

                // A null response makes the !! throw a NullPointerException. The catch block
                // handles it as a generic exception, so the user gets the 24904 event.
                val responseRecuperaAvisos =
                    recuperaAvisosNovedadesUseCase.execute(requestRecuperaAvisosModel)!!
                // Exactly three outcomes are handled: "OK" continues the flow, "KO" is treated as
                // a server error, and any other status string is handed to manageUnknownResponse.
                if (responseRecuperaAvisos.status == "OK") {
                    // With status "OK", respuesta must be non-null or the !! throws into the catch
                    // block. Null or empty avisos skip syncing and go straight to the menu.
                    if (!responseRecuperaAvisos.respuesta!!.avisos.isNullOrEmpty()) {
                        val syncBodyStatus =
                            syncNoticesUseCase.execute(responseRecuperaAvisos.respuesta?.avisos)
                        // Any sync result other than the exact string "OK" stops the flow before
                        // the menu is loaded.
                        if (syncBodyStatus != "OK") {
                            // The error is sent with the code 30215 as extra data. The hide event
                            // is sent next, because the early return skips the hide event at the
                            // end of the try.
                            sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30215))
                            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                            return@executeUseCase
                        }
                    }
                    // The menu, the preferences and the alternative name are fetched one after
                    // another. The active user's NIF for the name lookup comes from the
                    // preferences just read.
                    val menu = getContentMenuUseCase.execute(Unit)
                    val preferences = getPreferencesUseCase.execute(Unit)
                    val language = preferences.preferencesSystemModel.idiomaApp
                    val nameAlternativo =
                        getUserByNifUseCase.execute(preferences.preferencesActiveUserModel.activeUserNif)
                    // Navigation happens only when the menu has at least two top-level elements.
                    // For example, a menu with exactly one element sends no navigation at all, yet
                    // still reaches the hide-progress event below.
                    if (menu.elementos.size > 1) {
                        // The procedures list is chosen by the app language stored in the
                        // preferences, not by the device locale.
                        val gestiones = IdiomaUtils().getGestiones(language)
                        // The procedures entries are a mutable copy of the children of the first
                        // top-level element. A null child list there makes the !! throw, and the
                        // catch block handles it.
                        navigate(
                            MainNavigator.Navigation.LoadingIdentitiesToProcedures(
                                ProceduresState(
                                    gestiones,
                                    menu.elementos[0].elementos!!.toMutableList(),
                                    language,
                                    false,
                                    "",
                                    true,
                                    nameAlternativo
                                )
                            )
                        )
                    }
                } else {
                    if (responseRecuperaAvisos.status == "KO") {
                        // Within "KO", only the error code "3500" is singled out; every other code
                        // goes to manageStandardKoResponse.
                        if (responseRecuperaAvisos.codigo_error == "3500") {
                            // The log entry joins the code and message as "code: message". It is
                            // flagged for Crashlytics only when the crashlytics field is exactly
                            // "S".
                            LogManager().log(
                                LoadingIdentitiesViewModel::class.java.name,
                                responseRecuperaAvisos.codigo_error + ": " + responseRecuperaAvisos.mensaje,
                                responseRecuperaAvisos.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            // The server's message travels with EVENT_REINICIAR_APP so the UI can
                            // show it alongside the restart.
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    responseRecuperaAvisos.mensaje
                                )
                            )
                        } else {
                            // Both generic handlers are inherited from BaseViewModel and receive
                            // this class's name as the log tag.
                            manageStandardKoResponse(
                                responseRecuperaAvisos,
                                LoadingIdentitiesViewModel::class.java.name
                            )
                        }
                    } else {
                        manageUnknownResponse(
                            responseRecuperaAvisos,
                            LoadingIdentitiesViewModel::class.java.name
                        )
                    }
                }
                // This is reached after navigation, after either KO branch and after an unknown
                // status, so the indicator closes on every path that does not return early.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            } catch (dse: Exception) {
                // Hiding comes first, so the indicator closes even when the error event that
                // follows is the last thing the UI handles.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // The checks run in order and the first matching type wins. Each case sends a
                // different numeric code with the exception's message, and any other exception
                // type falls through to 24904.
                if (dse is NoInternetException) {
                    sendSingleEvent(EmaExtraData(24902, dse.message))
                } else if (dse is TimeoutException) {
                    sendSingleEvent(EmaExtraData(24901, dse.message))
                } else if (dse is HostException) {
                    sendSingleEvent(EmaExtraData(24903, dse.message))
                } else {
                    sendSingleEvent(EmaExtraData(24904, dse.message))
                }
            }
        }
    }
}
