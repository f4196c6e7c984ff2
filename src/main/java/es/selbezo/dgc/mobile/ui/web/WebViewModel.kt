/*
 * Backs a screen that hosts web content. It turns stored preferences, cookies and user data into
 * one-shot events for the view, answers requests for the active user's NIF with strings in
 * JavaScript literal form, and routes navigation to procedures, menus, the wallet or another web
 * screen. Most work runs inside the inherited executeUseCase, and results reach the view either as
 * single events keyed by the EVENT_ constants or as copies of WebState. The jSessionId and repreH
 * values are written to the active user's preferences by the update methods and replayed by
 * onStart. Menu navigation expects procedures at index 0 and information at index 1 of the content
 * menu.
 */
package es.selbezo.dgc.mobile.ui.web

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Message

import com.google.gson.Gson

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.ObtenerDatosInstalacionAppModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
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
import es.selbezo.dgc.mobile.EVENT_COOKIES_WWW12_OBTENIDAS
import es.selbezo.dgc.mobile.EVENT_COOKIES_WWW6_OBTENIDAS
import es.selbezo.dgc.mobile.EVENT_COOKIES_WWW9_OBTENIDAS
import es.selbezo.dgc.mobile.EVENT_GET_USER_NIF_AMPLIADO_JS
import es.selbezo.dgc.mobile.EVENT_GET_USER_NIF_JS
import es.selbezo.dgc.mobile.EVENT_JSESSIONID_RENOVADAS
import es.selbezo.dgc.mobile.EVENT_LOAD_URL
import es.selbezo.dgc.mobile.EVENT_NOT_LOGGED
import es.selbezo.dgc.mobile.EVENT_OBTENER_DATOS_INSTALACION_APP
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_REPREH_RENOVADAS
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.MenuState
import es.selbezo.dgc.mobile.state.ProceduresState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.state.WebState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Almost every constructor parameter is forwarded unchanged to AppViewModel, which supplies
 * executeUseCase, navigate, sendSingleEvent and the flujoCentralizado helpers. Only the parameters
 * marked private or internal are also kept as fields here. The rest are reached through members
 * that AppViewModel exposes under the same names.
 */
class WebViewModel(
    getPreferencesUseCase: GetPreferencesUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager,
    getTitularUseCase: GetTitularUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    private val readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    validarPinUseCase: ValidarPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    internal val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    internal val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    private val getContentMenuUseCase: GetContentMenuUseCase,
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
    getJwtUseCase : GetJwtUseCase
) :
    AppViewModel<WebState, HomeNavigator.Navigation>(
        preferencesManager,
        deleteLocalDataUseCase,
        validarPinUseCase, getUserByNifUseCase, getPreferencesUseCase, consultaPresentacionUseCase,
        tieneSesPrevioUseCase, borradoresRentaUseCase, estadoCivilUseCase,
        getValueFromKeyChainUseCase, readCookiesWww9UseCase, checkRatificacionDomicilioUseCase,
        checkRatificacionDomicilioCertificadoUseCase, controlAccesoUseCase,
        configurarRedireccionExternaUseCase, application, savePreferencesUseCase,
        getTitularUseCase, readCookiesWww6UseCase, readCookiesWww12UseCase, getBrowserLoggedUrlUseCase, applyHashWithSHAUseCase,
        selectorGuiadoUseCase, obtenerPinUseCase, validarPinAdicionalesUseCase, getUsersFromDbUseCase,
        autenticaDniNieContrasteUseCase, consultaExpedientesUseCase, saveCookiesWww12UseCase, inicioSesionReferenciaUseCase, inicioSesionDebilUseCase,
        deleteUserFromDbUseCase, deleteUsersFromDbUseCase, saveCookiesWww9UseCase, consultaBorradorUseCase, deleteWalletUseCase,
        bajaUsuarioUserCase, deleteCookiesWww9, deleteCookiesWww6,
        deleteCookiesWww12UseCase, deleteCookiesSgatIdUsrSedeUseCase,
        presentaDeclaracionRentaUseCase, descargaSubmenuDinamicoUseCase, getCertificadosUseCase,
        getDatosCertificadoUseCase, saveDatosCertificadoUseCase,
        deleteCertificadoUseCase, downloadPDFUseCase,
        downloadPdfConCertificadoUseCase, obtenerClaveMovilUseCase, readCookiesSgatIdUsrSedeUseCase, validarClaveMovilUseCase,
        saveCookiesWww6UseCase, validacionReferenciaServletUseCase, readCookiesAppMovilUseCase, getJwtUseCase
    ) {

    // Starts from a default WebState; the real url, cookies and session values arrive later
    // through the update methods or a WebState passed in by goToWeb.
    override fun createInitialViewState(): WebState {
        return WebState()
    }

    // Replays saved session data to the view each time the screen starts. Any value stored as an
    // empty string is skipped, so the view only receives events for values that were actually
    // saved.
    override fun onStart(inputState: EmaState<WebState>): Boolean {
        executeUseCase {
            // The language is stored in the inherited idioma field, which later navigation and URL
            // translation read.
            idioma = preferencesManager.getLanguageApp()
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            val jSessionId = preferencesModel.preferencesActiveUserModel.jSessionId
            val repreH = preferencesModel.preferencesActiveUserModel.repreH
            // jSessionId and repreH come from the active user's preferences, where
            // updateStateJsessionId and updateStateRepreH save them.
            if (jSessionId != "") {
                sendSingleEvent(EmaExtraData(EVENT_JSESSIONID_RENOVADAS, jSessionId))
            }
            if (repreH != "") {
                sendSingleEvent(EmaExtraData(EVENT_REPREH_RENOVADAS, repreH))
            }
            // All three cookies are read before any cookie event is sent. Events then go out in
            // the order www6, www9, www12, each only if it is non-empty.
            val cookiesWww6 = readCookiesWww6UseCase.execute(Unit)
            val cookiesWww9 = readCookiesWww9UseCase.execute(Unit)
            val cookiesWww12 = readCookiesWww12UseCase.execute(Unit)
            if (cookiesWww6 != "") {
                sendSingleEvent(EmaExtraData(EVENT_COOKIES_WWW6_OBTENIDAS, cookiesWww6))
            }
            if (cookiesWww9 != "") {
                sendSingleEvent(EmaExtraData(EVENT_COOKIES_WWW9_OBTENIDAS, cookiesWww9))
            }
            if (cookiesWww12 != "") {
                sendSingleEvent(EmaExtraData(EVENT_COOKIES_WWW12_OBTENIDAS, cookiesWww12))
            }
        }
        // The parent's result is returned unchanged; the work queued above does not affect it.
        return super.onStart(inputState)
    }

    // Opens the procedures screen from the first content-menu section. If the menu has one element
    // or none, nothing is navigated.
    fun navigateToPrincipalMenu() {
        executeUseCase {
            val contentMenuModel = getContentMenuUseCase.execute(Unit)

            val preferencesModel = getPreferencesUseCase.execute(Unit)
            // The user model for the active NIF travels inside the state, so the procedures screen
            // receives it without another lookup.
            val activeUserModel = getUserByNifUseCase.execute(preferencesModel.preferencesActiveUserModel.activeUserNif)

            if (contentMenuModel.elementos.size > 1) {
                val gestionesTitle = idiomaUtils.getGestiones(idioma)
                val subtitulos =
                    contentMenuModel.elementos[0].elementos!!.toMutableList() // INDEX_PROCESOS
                val tipo = idioma

                val procedimientosState = ProceduresState(
                    gestionesTitle,
                    subtitulos,
                    tipo,
                    false,
                    "",
                    true,
                    activeUserModel
                )

                // ProceduresState is built positionally, so the order of the arguments above must
                // match its constructor.
                navigate(HomeNavigator.Navigation.WebToProcedures(procedimientosState))
            }
        }
    }

    // Replies to the web page with the callback id and the active NIF in single quotes. For
    // example, id "cb" and NIF "A1" give the payload cb,'A1'.
    fun getUserNif(id: String) {
        executeUseCase {
            val nifComillas = "$id,'${getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif}'"
            sendSingleEvent(EmaExtraData(EVENT_GET_USER_NIF_JS, nifComillas))
        }
    }

    // Like getUserNif, but the payload is either '' when no user is active or an object literal
    // with nif, nombre and apellidos. For example, id "cb" yields cb,'' when the NIF is empty.
    fun getUserNifAmpliado(id: String) {
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            val infoNif: String = if (preferencesModel.preferencesActiveUserModel.activeUserNif == "") {
                "''"
            } else {
                // The user is only looked up when a NIF is set, which avoids a database query for
                // the empty case.
                val userModel = getUserByNifUseCase.execute(preferencesModel.preferencesActiveUserModel.activeUserNif)
                "{nif:'${preferencesModel.preferencesActiveUserModel.activeUserNif}',nombre:'${escapeSingleQuoted(userModel?.nombre)}',apellidos:'${escapeSingleQuoted(userModel?.apellido)}'}"
            }
            sendSingleEvent(EmaExtraData(EVENT_GET_USER_NIF_AMPLIADO_JS, "$id,$infoNif"))
        }
    }

    // Backslashes are doubled before quotes are escaped, so the backslash added in front of a
    // quote is not doubled again. For example, a\b'c becomes a\\b\'c. A null value passes through
    // as null.
    private fun escapeSingleQuoted(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("'", "\\'")

    // Opens the url through the inherited abrirElementoDesdeNativo with fixed arguments. The "D"
    // and "web" values are passed as literals, not derived from any menu element.
    fun abrirWebExternaFrameworkLogin(url: String, context: Context) {
        executeUseCase {
            abrirElementoDesdeNativo(url, context, "D", "web", "", true, "")
        }
    }

    // Builds an external-browser URL that carries the session. The system preferences supply the
    // sessionId, passphrase, iv and salt, and the URL is first translated to the current language.
    fun openUrlExternalBrowser(url: String, nif: String, referencia: String) {
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            val sessionId = preferencesModel.preferencesSystemModel.sessionId
            val passphrase = preferencesModel.preferencesSystemModel.passphrase
            val iv = preferencesModel.preferencesSystemModel.iv
            val salt = preferencesModel.preferencesSystemModel.salt

            val translatedUrl = UrlUtils.getTranslatedUrl(url, idioma)
            // iv, passphrase, salt and sessionId must all be present in the system preferences;
            // if any is missing, event 1 is sent.
            if (iv == null || passphrase == null || salt == null || sessionId == null) {
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
                return@executeUseCase
            }
            // The last Input argument is always an empty string here.
            val input =
                GetBrowserLoggedUrlUseCase.Input(translatedUrl, iv!!, passphrase!!, salt!!, sessionId!!, nif, referencia, "")
            // The use case returns the encoded query part, or null. A null result is treated the
            // same as missing credentials and sends EVENT_NOT_LOGGED.
            val urlRedireccionadaEncodeada = getBrowserLoggedUrlUseCase.execute(input)
            if (urlRedireccionadaEncodeada != null) {
                // The encoded result is appended directly after the "?" of a fixed endpoint, so it
                // must already be URL-encoded.
                val urlFinal = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?" + urlRedireccionadaEncodeada
                sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, urlFinal))
            } else {
                // no hay url
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
            }
        }
    }


    // These three setters each replace one field through the data-class copy and leave every other
    // WebState field as it was.
    fun updateStateData(url: String) {
        updateViewState(false) { copy(url = url) }
    }

    fun updateWebBackForwardState(webBackForwardState: Bundle) {
        updateViewState(false) { copy(webBackForwardState = webBackForwardState) }
    }

    fun updateTitle(titulo: String) {
        updateViewState(false) { copy(toolbarTitle = titulo) }
    }

    // Opens a new web screen. The new WebState is built positionally: it takes the Message, url
    // and black and white lists from the arguments and the language, user, cookies, jSessionId and
    // repreH from the current webState.
    fun goToWeb(resultMsg: Message, webState: WebState, url: String, whiteList: String, blackList: String) {
        executeUseCase {
            // Both of these cookies are read fresh from storage rather than taken from webState.
            // The SgatIdUsrSede cookie fills the slot next to the lists.
            val cookieWww6 = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
            val cookieMovil = readCookiesAppMovilUseCase.execute(Unit)

            navigate(
                HomeNavigator.Navigation.WebToWeb(
                    WebState(
                        resultMsg, webState.idiomaApp, "", url, webState.activeUser,
                        webState.cookiesWww6, webState.cookiesWww9, webState.cookiesWww12,
                        "", cookieWww6, whiteList, blackList, webState.jSessionId,
                        webState.repreH, null, null, cookieMovil
                    )
                )
            )
        }
    }

    // Opens the wallet with only the current language set in its state.
    fun goToUserWallet() {
        executeUseCase {
            navigate(HomeNavigator.Navigation.WebToUserWallet(UserWalletState(idiomaApp = idioma)))
        }
    }

    // Looks up idPagina first among the procedures (section 0), then among the information entries
    // (section 1). A match in procedures wins. If neither section matches, or the menu has fewer
    // than two sections, nothing happens.
    fun goToMenu(activity: MainActivity, idPagina: String, context: Context) {
        executeUseCase {

            val contentMenuModel = getContentMenuUseCase.execute(Unit)
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            val activeUserModel = getUserByNifUseCase.execute(preferencesModel.preferencesActiveUserModel.activeUserNif)

            if (contentMenuModel.elementos.size > 1) {
                // FLUJO PROCEDIMIENTOS
                val subtitulosProcedimientos = contentMenuModel.elementos[0].elementos!!
                val elementProcedimientos = getElementFromId(subtitulosProcedimientos, idPagina)

                // FLUJO INFORMACION
                val subtitulosInformacion = contentMenuModel.elementos[1].elementos!!
                val elementInformacion = getElementFromId(subtitulosInformacion, idPagina)

                if (elementProcedimientos != null) {
                    // An element of type "B" is opened directly through flujoCentralizadoApertura.
                    // Any other type opens its own children as a menu.
                    if (elementProcedimientos.tipo_elemento == "B") {
                        flujoCentralizadoApertura(elementProcedimientos, "web", context, true, idioma)
                    } else {
                        // The selected bottom-tab fragment is set before navigating, so the
                        // activity shows the matching section.
                        activity.setFragmentActual(R.id.iProcedures)
                        val gestionesTitle = elementProcedimientos.titulo
                        val subtitulos = elementProcedimientos.elementos!!.toMutableList()
                        val tipo = idioma

                        // The sixth argument is true here and false in the information branch
                        // below; that is the only difference between the two MenuState builds
                        // apart from title and children.
                        val menuState = MenuState(gestionesTitle, subtitulos, tipo, false, "", true, activeUserModel)
                        val navigation = HomeNavigator.Navigation.WebToMenu(menuState)
                        navigate(navigation)
                    }
                } else if (elementInformacion != null) {
                    activity.setFragmentActual(R.id.iInformation)

                    // Unlike the procedures branch, the title is the generic translated one and
                    // not the matched element's own titulo.
                    val gestionesTitle = idiomaUtils.getGestiones(idioma)
                    val subtitulos = elementInformacion.elementos!!.toMutableList()
                    val tipo = idioma

                    val menuState = MenuState(gestionesTitle, subtitulos, tipo, false, "", false, activeUserModel)
                    val navigation = HomeNavigator.Navigation.WebToMenu(menuState)
                    navigate(navigation)
                }
            }
        }
    }

    // Searches the list in order and returns the first element whose id_elemento equals
    // idElemento. If an element does not match, its own getElementFromId is asked before moving
    // on, so a nested match inside an earlier element wins over a later top-level one. Returns
    // null for an empty list or no match.
    private fun getElementFromId(elements: List<ElementModel>, idElemento: String): ElementModel? {
        val elementsLI = elements.listIterator()
        while (elementsLI.hasNext()) {
            val elementItem = elementsLI.next()
            if (elementItem.id_elemento.equals(idElemento)) {
                return elementItem
            } else {
                val elementInSecondLevel = elementItem.getElementFromId(idElemento)
                if (elementInSecondLevel != null) {
                    return elementInSecondLevel
                }
            }
        }
        return null
    }

    // Keeps the view state and the stored preferences in step. The saved value is what onStart
    // sends again as EVENT_JSESSIONID_RENOVADAS the next time the screen starts.
    fun updateStateJsessionId(jSessionId: String) {
        executeUseCase {
            updateViewState(false) { copy(jSessionId = jSessionId) }
            savePreferencesUseCase.execute { it.copy(preferencesActiveUserModel = it.preferencesActiveUserModel.copy(jSessionId = jSessionId)) }
        }
    }

    // Same pattern as updateStateJsessionId. The saved repreH is replayed by onStart as
    // EVENT_REPREH_RENOVADAS.
    fun updateStateRepreH(repreH: String) {
        executeUseCase {
            updateViewState(false) { copy(repreH = repreH) }
            savePreferencesUseCase.execute { it.copy(preferencesActiveUserModel = it.preferencesActiveUserModel.copy(repreH = repreH)) }
        }
    }

    // Unlike jSessionId and repreH, this value is only kept in the view state and is not saved to
    // preferences, so onStart does not restore it.
    fun updateIdsAdicionales(idsAdicionales: String) {
        executeUseCase {
            updateViewState(false) { copy(idsAdicionales = idsAdicionales) }
        }
    }

    // www6
    fun updateCookiesWww6(
        cookieCompletaAntigua: String,
        valorAntiguo: String,
        valorNuevo: String,
        activeUser: UserModel?
    ) {
        // Kotlin's replace swaps every occurrence of valorAntiguo, not just the first. The new
        // cookie string is computed before the use case runs and then saved through the inherited
        // saveCookiesWww6.
        val cookieCompletaNueva = cookieCompletaAntigua.replace(valorAntiguo, valorNuevo)
        executeUseCase {
            saveCookiesWww6(this@WebViewModel, activeUser, cookieCompletaNueva)
        }
    }

    // www9
    fun updateCookiesWww9(
        cookieCompletaAntigua: String,
        valorAntiguo: String,
        valorNuevo: String,
        activeUser: UserModel?
    ) {
        // Same replace-then-save flow as updateCookiesWww6, for the www9 cookie.
        val cookieCompletaNueva = cookieCompletaAntigua.replace(valorAntiguo, valorNuevo)
        executeUseCase {
            saveCookiesWww9(this@WebViewModel, activeUser, cookieCompletaNueva)
        }
    }

    // www12
    fun updateCookiesWww12(
        cookieCompletaAntigua: String,
        valorAntiguo: String,
        valorNuevo: String,
        activeUser: UserModel?
    ) {
        // Same replace-then-save flow as updateCookiesWww6, for the www12 cookie.
        val cookieCompletaNueva = cookieCompletaAntigua.replace(valorAntiguo, valorNuevo)
        executeUseCase {
            saveCookiesWww12(this@WebViewModel, activeUser, cookieCompletaNueva)
        }
    }

    // Shows progress first, then gathers the app and device details and sends them to the view as
    // JSON made by Gson. The device id is read from the key chain, so it is whatever value is
    // stored under that key.
    fun obtenerDatosInstalacionApp() {
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            val osVersion = Build.VERSION.RELEASE
            val deviceName = DeviceUtils.getDeviceName()
            val deviceId = getValueFromKeyChainUseCase.execute("id_device_key")
            val datosInstalacionApp = ObtenerDatosInstalacionAppModel(
                "8.20", "232", "Android",
                osVersion, deviceName, deviceId
            )
            val gson = Gson()
            sendSingleEvent(EmaExtraData(EVENT_OBTENER_DATOS_INSTALACION_APP, gson.toJson(datosInstalacionApp)))
        }
    }

    // Builds a KO response with a fixed code and hands it to the inherited standard KO handling,
    // tagged with this class name.
    fun cookiesCaducadas() {
        val resposneService = ResponseServiceModel("KO", null, null, "666")
        manageStandardKoResponse(resposneService, WebViewModel::class.java.name)
    }

    // Gets a new www6 cookie through the inherited central flow. On success it sends the cookie
    // event first and then the URL to load. An empty cookie sends neither, so the page is not
    // loaded.
    fun llamarFlujoCentralizadoObtenerCookieWww6(activeUser: UserModel, urlFinalWww6: String) {
        executeUseCase {
            val cookieWww6 = flujoCentralizadoObtenerCookieWww6(activeUser)
            if (cookieWww6.isNotEmpty()) {
                sendSingleEvent(EmaExtraData(EVENT_COOKIES_WWW6_OBTENIDAS, cookieWww6))
                sendSingleEvent(EmaExtraData(EVENT_LOAD_URL, urlFinalWww6))
            }
        }
    }

    // Same flow as the www6 variant: the cookie event is sent before the load event, and an empty
    // result sends nothing.
    fun llamarFlujoCentralizadoObtenerCookieWww9(activeUser: UserModel, urlFinalWww9: String) {
        executeUseCase {
            val cookieWww9 = flujoCentralizadoObtenerCookieWww9(activeUser)
            if (cookieWww9.isNotEmpty()) {
                sendSingleEvent(EmaExtraData(EVENT_COOKIES_WWW9_OBTENIDAS, cookieWww9))
                sendSingleEvent(EmaExtraData(EVENT_LOAD_URL, urlFinalWww9))
            }
        }
    }

    // Same flow as the www6 variant, for the www12 cookie.
    fun llamarFlujoCentralizadoObtenerCookieWww12(activeUser: UserModel, urlFinalWww12: String) {
        executeUseCase {
            val cookieWww12 = flujoCentralizadoObtenerCookieWww12(activeUser)
            if (cookieWww12.isNotEmpty()) {
                sendSingleEvent(EmaExtraData(EVENT_COOKIES_WWW12_OBTENIDAS, cookieWww12))
                sendSingleEvent(EmaExtraData(EVENT_LOAD_URL, urlFinalWww12))
            }
        }
    }

    // Deliberately does nothing, so this screen leaves the toolbars as MainActivityViewModel has
    // them.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }
}
