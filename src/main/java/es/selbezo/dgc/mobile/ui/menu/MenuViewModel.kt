/*
 * Drives the menu screen on top of the AppViewModel base class, to which it hands nearly every
 * dependency it receives. Menu and help taps go to the base class's opening routines, tagged with
 * the origin "menu". After the welcome screen, it picks the next screen by whether any users are
 * stored locally. Simulated clicks either re-enter the normal tap path, or parse a tramitación id
 * and open the draft screen, after a civil-status lookup when the type calls for one. The two
 * MenuState flags it touches, fromWelcome and pendingToExecuteIrPaginaNativa, are cleared before
 * the work they trigger starts.
 */
package es.selbezo.dgc.mobile.ui.menu

import android.app.Application
import android.content.Context

import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.requests.RequestEstadoCivil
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.state.MenuState
import es.selbezo.dgc.mobile.state.TramitacionBorradorState
import es.selbezo.dgc.mobile.state.TramitacionBorradorV2State
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Only getUsersFromDbUseCase and estadoCivilUseCase are kept as properties here. The other
 * parameters go to the base constructor, so methods below that use getPreferencesUseCase,
 * getUserByNifUseCase or getValueFromKeyChainUseCase reach members that the base class exposes
 * under those names. The super-call arguments are positional and follow the base class's parameter
 * order, not the order of this list. A new dependency therefore has to be placed in both lists,
 * and moving an argument of the same type in the super-call would silently swap two use cases.
 */
class MenuViewModel(
    getPreferencesUseCase: GetPreferencesUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    preferencesManager: PreferencesManager,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    getTitularUseCase: GetTitularUseCase,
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
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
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
) : AppViewModel<MenuState, HomeNavigator.Navigation>(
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
    // Every field of the first state takes MenuState's defaults, so flags such as fromWelcome
    // start at whatever value that class declares.
    override fun createInitialViewState(): MenuState = MenuState()

    // The menu asks the host activity to show its toolbar each time the base class configures
    // toolbars for this screen.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
        mainActivityVm.onActionShowToolbar(show = true)
    }

    /**
     *  Abre el item de menu seleccionado
     *  @param element ElementoModel, elemento de menu seleccionado
     *  @param idioma String, idioma seleccionado por el usuario
     *  @param context Context, contexto de la acción
     *  @param isProcedures Boolean, se pasa al flujo centralizado de apertura
     */
    fun onItemClicked(element: ElementModel, context: Context, idioma: String, isProcedures: Boolean) {
        // The base method takes its arguments in a different order from this method: origin tag
        // "menu" second, and idioma last. Passing them by position in the wrong order would mix up
        // the two strings.
        super.flujoCentralizadoApertura(element, "menu", context, isProcedures, idioma)
    }

    /**
     *  Abre el item de menu de la ayuda
     *  @param context Context, contexto de la acción
     *  @param url String, dirección del elemento de ayuda
     *  @param titulo String, título del elemento de ayuda
     */
    fun onHelpClicked(
        context: Context,
        url: String,
        titulo: String,
        isProcedures: Boolean
    ) {
        // Unlike onItemClicked, help opening runs inside executeUseCase. It passes the fixed
        // literals "C" and "menu" and an empty final string, and the title is the only
        // caller-supplied label.
        executeUseCase {
            abrirElementoDesdeNativo(url, context, "C", "menu", titulo, isProcedures, "")
        }
    }


    // Sends the user to the wallet when at least one user is stored, and otherwise to
    // identification. For example, one stored user leads to GlobalToUserWallet, and an empty list
    // leads to GlobalToIdentifyUser. The chosen language is carried into both states.
    fun fromWelcome(idioma: String) {
        // The fromWelcome flag is cleared first, before the user lookup below, so the screen does
        // not start this flow again.
        updateViewState(false) {
            copy(
                fromWelcome = false
            )
        }
        executeUseCase {
            // The check asks only whether the list is empty, so any number of users from one
            // upward takes the same wallet path.
            if(getUsersFromDbUseCase.execute(Unit).isNotEmpty()) {
                val userWalletState = UserWalletState(
                    idiomaApp = idioma
                )
                navigate(HomeNavigator.Navigation.GlobalToUserWallet(userWalletState))
            } else {
                // No user exists yet, so identification starts with an empty NIF and
                // tenemosTitular set to false.
                val identifyState = IdentifyUserState(
                    nif = "",
                    idiomaApp = idioma,
                    tenemosTitular = false
                )
                navigate(HomeNavigator.Navigation.GlobalToIdentifyUser(identifyState))
            }
        }
    }

    // Handles a click on behalf of the user. An id with the GO_TO_TRAMITACION prefix is handled
    // here, and any other id falls back to onItemClicked with the given element. The idElement
    // string itself is not passed to onItemClicked.
    fun simulateClickOnMenuItem(
        element: ElementModel?,
        idElement: String,
        context: Context,
        idioma: String,
        isProcedures: Boolean
    ) {
        executeUseCase {
            // The pending element id is cleared on every call, before the id is parsed, so even an
            // id that is rejected below resets it.
            updateViewState(false) { this.copy(pendingToExecuteIrPaginaNativa = "") }
            // The check is a prefix match only, so the rest of the id must still split into
            // exactly four colon-separated parts.
            if (idElement.startsWith("GO_TO_TRAMITACION")) {
                // Formato esperado: GO_TO_TRAMITACION:idTramite:ejercicio:tipo
                val parts = idElement.split(":")
                // A malformed id, with three parts or with an extra colon giving five, ends the
                // call with no event and no navigation. By then the pending id has already been
                // cleared.
                if (parts.size != 4) return@executeUseCase
                val idTramite = parts[1]
                val yearIndicado = parts[2]
                val tipoTramite = parts[3]

                val preferencesModel =
                    getPreferencesUseCase.execute(Unit)

                // The user is looked up by the active NIF stored in preferences. The result may be
                // null, and that matters only for the non-V2 path below.
                val userModel =
                    getUserByNifUseCase.execute(preferencesModel.preferencesActiveUserModel.activeUserNif)

                // PRESENTA_V2 skips the civil-status request completely. It opens the V2 draft
                // screen with whatever user the lookup returned, with declaration type "1", an
                // empty DeclarationModel and the stored spouse www6 cookies.
                if (tipoTramite == "PRESENTA_V2") {
                    navigate(
                        HomeNavigator.Navigation.MenuToTramitacionBorradorV2(
                            TramitacionBorradorV2State(
                                activeUser = userModel,
                                declarationType = "1",
                                declarationModel = DeclarationModel(),
                                ejercicio = yearIndicado,
                                idiomaApp = preferencesModel.preferencesSystemModel.idiomaApp,
                                cookiesWww6Conyuge = preferencesModel.preferencesActiveUserModel.cookiesWww6Conyuge,
                                fromMain = true
                            )
                        )
                    )
                    // Returning here keeps the V2 type out of the civil-status flow below.
                    return@executeUseCase
                }

                // With no user found for the active NIF, this branch does nothing at all: no
                // progress indicator and no error event.
                userModel?.let { usuario ->
                    try {
                        // From here on, every exit path sends EVENT_HIDE_PROGRESS once, after a
                        // navigation, after an error event, or from the catch block.
                        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                        // The device id and password are read from the key chain on each call and
                        // passed unchanged into the civil-status request, together with the parsed
                        // year and the user.
                        val idKey =
                            getValueFromKeyChainUseCase.execute("id_device_key")
                        val passwordKey = getValueFromKeyChainUseCase.execute(
                            "pasword_device_key"
                        )

                        val requestEstadoCivil = RequestEstadoCivil(
                            ejercicio = yearIndicado,
                            id_dispositivo = idKey,
                            password_dispositivo = passwordKey,
                            activeUser = usuario
                        )
                        // If the use case returns null, the non-null assertion throws a
                        // NullPointerException. It lands in the catch below like any other
                        // failure, hiding progress and emitting event 24104.
                        val estadoCivilModel =
                            estadoCivilUseCase.execute(requestEstadoCivil)!!

                        // Only an "OK" status with a body continues. An "OK" status with a null
                        // respuesta falls through to the standard KO handling, just like any other
                        // status.
                        if (estadoCivilModel.status == "OK" && estadoCivilModel.respuesta != null) {
                            val nifConyuge = estadoCivilModel.respuesta!!.nifConyuge.orEmpty()
                            // A missing spouse NIF becomes an empty string through orEmpty. Both
                            // missing and empty then produce EVENT_GENERIC_ERROR instead of
                            // opening the draft.
                            if (nifConyuge.isNotEmpty()) {
                                // Unlike the V2 state, this state carries the spouse NIF returned
                                // by the service, not the stored spouse cookies.
                                val tramitacionBorradorState = TramitacionBorradorState(
                                    activeUser = usuario,
                                    declarationType = "1",
                                    declarationModel = DeclarationModel(),
                                    activeUserNifConyuge = nifConyuge,
                                    ejercicio = yearIndicado,
                                    idiomaApp = preferencesModel.preferencesSystemModel.idiomaApp
                                )
                                navigate(
                                    HomeNavigator.Navigation.MenuToTramitacionBorrador(
                                        state = tramitacionBorradorState
                                    )
                                )
                            } else {
                                sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR))
                            }
                        } else {
                            // Both branches make the same call, so "KO" and any other status are
                            // treated alike and reported under this class's name.
                            if (estadoCivilModel.status == "KO") {
                                manageStandardKoResponse(
                                    response = estadoCivilModel,
                                    className = MenuViewModel::class.java.name
                                )
                            } else {
                                manageStandardKoResponse(
                                    response = estadoCivilModel,
                                    className = MenuViewModel::class.java.name
                                )
                            }
                        }
                        // This line runs after navigation or after an error event has been sent,
                        // so the progress indicator is dismissed in both outcomes.
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    } catch (e: Exception) {
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                        // Any exception from the key chain, the request or the null assertion is
                        // reported as event code 24104, with the exception message as its payload.
                        // That message may itself be null.
                        sendSingleEvent(EmaExtraData(24104, e.message))
                    }
                }
            } else {
                // Ids without the tramitación prefix need a non-null element. With a null element
                // the call only clears the pending id.
                element?.let {
                    onItemClicked(
                        element = it,
                        context = context,
                        idioma = idioma,
                        isProcedures = isProcedures
                    )
                }
            }
        }
    }
}
