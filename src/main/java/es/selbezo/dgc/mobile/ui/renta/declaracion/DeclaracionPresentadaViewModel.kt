/*
 * Drives the screen shown after a tax return has been filed, and sends the user on to a browser, a
 * filing flow or a menu list. Every action runs inside executeUseCase from AppViewModel and ends
 * by sending a single event or a navigation. openUrlExternalBrowser turns the session values
 * stored in preferences into a logged-in address for an outside browser. goToTramitacionBorrador,
 * goToProcedures and goToMenu all read the content menu through getContentMenuUseCase and pick
 * elements from it by position or by action name. The language read in onStart is kept in idioma
 * and reused as the language for every later navigation.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.ElementModel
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
import es.selbezo.dgc.mobile.EVENT_NOT_LOGGED
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeclaracionPresentadaState
import es.selbezo.dgc.mobile.state.MenuState
import es.selbezo.dgc.mobile.state.ProceduresState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Keeps only the preferences manager, the browser URL use case and the content menu use case as
 * its own properties and passes the rest to AppViewModel, so other use cases used here, such as
 * getPreferencesUseCase, are reached through members of the base class.
 */
class DeclaracionPresentadaViewModel constructor(
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager,
    getPreferencesUseCase: GetPreferencesUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    validarPinUseCase: ValidarPinUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    getTitularUseCase: GetTitularUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,

    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,

    private val getContentMenuUseCase: GetContentMenuUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<DeclaracionPresentadaState, HomeNavigator.Navigation>(
    preferencesManager, deleteLocalDataUseCase, validarPinUseCase,
    getUserByNifUseCase, getPreferencesUseCase, consultaPresentacionUseCase,
    tieneSesPrevioUseCase, borradoresRentaUseCase, estadoCivilUseCase,
    getValueFromKeyChainUseCase, readCookiesWww9UseCase, checkRatificacionDomicilioUseCase,
    checkRatificacionDomicilioCertificadoUseCase, controlAccesoUseCase,
    configurarRedireccionExternaUseCase, application, savePreferencesUseCase,
    getTitularUseCase, readCookiesWww6UseCase, readCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase, applyHashWithSHAUseCase, selectorGuiadoUseCase,
    obtenerPinUseCase, validarPinAdicionalesUseCase, getUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase, consultaExpedientesUseCase,
    saveCookiesWww12UseCase, inicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase, deleteUserFromDbUseCase, deleteUsersFromDbUseCase,
    saveCookiesWww9UseCase, consultaBorradorUseCase, deleteWalletUseCase, bajaUsuarioUserCase,
    deleteCookiesWww9, deleteCookiesWww6, deleteCookiesWww12,
    deleteCookiesSgatIdUsrSedeUseCase, presentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase, getCertificadosUseCase, getDatosCertificadoUseCase,
    saveDatosCertificadoUseCase, deleteCertificadoUseCase, downloadPDFUseCase,
    downloadPdfConCertificadoUseCase, obtenerClaveMovilUseCase, readCookiesSgatIdUsrSedeUseCase,
    validarClaveMovilUseCase, saveCookiesWww6UseCase, validacionReferenciaServletUseCase, readCookiesAppMovilUseCase,
    getJwtUseCase
) {



    // Starts from a DeclaracionPresentadaState built with its default arguments, so the screen
    // begins with no data of its own.
    override fun createInitialViewState(): DeclaracionPresentadaState {
        return DeclaracionPresentadaState()
    }

    // Left empty, so this screen makes no toolbar changes of its own through the
    // MainActivityViewModel.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

    }

    override fun onStart(inputState: EmaState<DeclaracionPresentadaState>): Boolean {
        // Saves the app language in idioma, which goToTramitacionBorrador, goToProcedures and
        // goToMenu later pass on as their language.
        executeUseCase {
            idioma = preferencesManager.getLanguageApp()
        }
        // The result comes from the base class; reading the language does not change whether the
        // start is accepted.
        return super.onStart(inputState)
    }

    // The idioma parameter hides the idioma field inside this method, so the caller's value, not
    // the stored one, picks the translated address.
    fun openUrlExternalBrowser(url: String, idioma: String) {
        executeUseCase {
            // The four values read here come from the same preferences snapshot.
            val preferences = getPreferencesUseCase.execute(Unit)
            val sessionId = preferences.preferencesSystemModel.sessionId
            val passphrase = preferences.preferencesSystemModel.passphrase
            val iv = preferences.preferencesSystemModel.iv
            val salt = preferences.preferencesSystemModel.salt

            // Translation runs before the null check, so the result is simply not used when the
            // session is missing.
            val urlTranslated = UrlUtils.getTranslatedUrl(url, idioma)

            // A single missing value is enough to treat the user as not logged in, and the method
            // stops without calling the browser URL use case.
            if (iv == null || passphrase == null || salt == null || sessionId == null) {
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
                return@executeUseCase
            }

            // sessionId, passphrase, iv and salt must all be set in the preferences; if any is
            // null, event 1 was sent above. The Input order is iv, passphrase, salt, sessionId,
            // unlike the order they are read above.
            val outBrowserUrl = getBrowserLoggedUrlUseCase.execute(
                GetBrowserLoggedUrlUseCase.Input(
                    urlTranslated,
                    iv!!,
                    passphrase!!,
                    salt!!,
                    sessionId!!,
                    "",
                    "",
                    ""
                )
            )
            // A null result from the use case is also reported as not logged in, which gives two
            // ways the method can end in EVENT_NOT_LOGGED.
            if (outBrowserUrl != null) {
                // The returned value is appended as the query part of this fixed address, so it
                // must already be a query string with no leading question mark.
                val initUrl =
                    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp"
                // For example, a returned value of a=1&b=2 gives a payload of the address above
                // followed by ?a=1&b=2.
                sendSingleEvent(
                    EmaExtraData(
                        EVENT_OPEN_URL_IN_EXTERNAL_BROWSER,
                        "$initUrl?$outBrowserUrl"
                    )
                )
            } else {
                // Same event as the missing-session case, so the caller cannot tell a failed URL
                // build from missing preferences.
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
            }
        }
    }

    // Picks the menu element that opens the filing flow for the given ejercicio and hands it to
    // flujoCentralizadoApertura with the origin "menu" and the language in idioma. Of the
    // parameters, only ejercicio, activeUser, context and idElemento are read.
    fun goToTramitacionBorrador(
        tipoOrigen: String,
        ejercicio: String,
        isWww6Domain: Boolean,
        isWww1Domain: Boolean,
        activity: FragmentActivity?,
        activeUser: UserModel?,
        cookiesServicioWww6Conyuge: String,
        title: String,
        context: Context,
        idElemento: String
    ) {
        executeUseCase {
            // Every ejercicio except the one literal tested here picks its element by action name;
            // that one ejercicio picks it by its parent in the menu tree.
            if (ejercicio != "2021") {
                // Placeholder element with empty fields, used when the menu has too few entries to
                // search.
                val actionEresRentaEresApp = ElementModel(
                    "", "", "", "", "", "", "", "", "", "", "", "", "", null, "", "", "", "",
                    "", "", "", "", "", null, "", null
                )

                //Obtenemos PRESENTA_V4 o PRESENTA_V5, según el ejercicio, para tramitar la declaración
                val elementos = getContentMenuUseCase.execute(Unit)
                var elemento: ElementModel? = actionEresRentaEresApp

                // With zero or one top-level menu entries the placeholder is kept and still passed
                // on to flujoCentralizadoApertura.
                if (elementos.elementos.size > 1) {
                    // Exactly one ejercicio value maps to PRESENTA_V5; any other value here maps
                    // to PRESENTA_V4.
                    elemento = if (ejercicio == "2023") {
                        elementos.getElementFromAction("PRESENTA_V5")!!
                    } else {
                        elementos.getElementFromAction("PRESENTA_V4")!!
                    }
                }

                // elemento holds the placeholder or a lookup result at this point.
                if (elemento != null) {
                    flujoCentralizadoApertura(
                        elemento, "menu", context, true, idioma
                    )
                }
            } else {
                // Unlike the placeholder above, this one carries ejercicio in its sixteenth
                // argument, so the flow receives the year even when no menu element matches.
                val actionEresRentaEresApp = ElementModel(
                    "", "", "", "", "", "", "", "", "", "", "", "", "", null, "", ejercicio, "",
                    "", "", "", "", "", "", null, "", null
                )

                // The menu is read before the idElemento check, even on the path that goes to the
                // procedures list.
                val elementos = getContentMenuUseCase.execute(Unit)
                var elemento: ElementModel? = actionEresRentaEresApp

                // An empty idElemento skips the element search and opens the procedures list for
                // activeUser instead.
                if (idElemento == "") {
                    goToProcedures(activeUser)
                } else {
                    // Collects the parents of the element with this id, found among the
                    // third-level entries of the menu.
                    val padreElement: List<ElementModel> =
                        elementos.getPadreElementFromThirdLevelElementId(idElemento)

                    // The same size check as above: with one or no top-level entries the
                    // placeholder carrying ejercicio is used.
                    if (elementos.elementos.size > 1) {
                        for (i in padreElement) {
                            // The last parent whose action contains PRESENTA_ wins; for parents
                            // with actions X, PRESENTA_V4 and PRESENTA_V5 in that order, the
                            // PRESENTA_V5 parent is chosen. If none matches, the placeholder
                            // stays.
                            if (i.accion?.contains("PRESENTA_") == true) {
                                elemento = i
                            }
                        }
                    }
                    // elemento is either the placeholder or a parent from the list at this point.
                    if (elemento != null) {
                        flujoCentralizadoApertura(
                            elemento, "menu", context, true, idioma
                        )
                    }
                }
            }
        }
    }

    // Opens the procedures list built from the first child of the first top-level menu entry. It
    // is also reached from goToTramitacionBorrador when no element id is given.
    internal fun goToProcedures(activeUser: UserModel?) {
        executeUseCase {
            val elementos = getContentMenuUseCase.execute(Unit)

            // With zero or one top-level entries nothing is navigated, and the call ends without
            // any event.
            if (elementos.elementos.size > 1) {
                // The title comes from the language helper rather than from the menu, unlike
                // goToMenu.
                val title = idiomaUtils.getGestiones(idioma)
                // The path is first entry, then its first child, then that child's children; the
                // mutable copy is what the new ProceduresState receives.
                val list = elementos.elementos[0].elementos!![0].elementos!!.toMutableList()

                navigate(
                    HomeNavigator.Navigation.DeclaracionPresentadaToProcedures(
                        ProceduresState(
                            title,
                            list,
                            idioma,
                            false,
                            "",
                            true,
                            activeUser
                        )
                    )
                )
            }
        }
    }

    // Builds the same list as goToProcedures but opens it as a menu screen.
    fun goToMenu(activeUser: UserModel?) {
        executeUseCase {
            val elementos = getContentMenuUseCase.execute(Unit)

            if (elementos.elementos.size > 1) {
                // Unlike goToProcedures, the title is the titulo of the menu node whose children
                // make the list, so it follows the menu data rather than the language helper.
                val title = elementos.elementos[0].elementos!![0].titulo
                val list = elementos.elementos[0].elementos!![0].elementos!!.toMutableList()

                // The state arguments match those of goToProcedures apart from the title and the
                // state type, so both screens get the same list, language and activeUser.
                navigate(
                    HomeNavigator.Navigation.DeclaracionPresentadaToMenu(
                        MenuState(
                            title,
                            list,
                            idioma,
                            false,
                            "",
                            true,
                            activeUser
                        )
                    )
                )
            }
        }
    }
}
