/*
 * The view model behind the privacy menu turns menu taps into navigation to web content. Three
 * handlers run inside executeUseCase, read the stored preferences and two cookie values, then
 * build a WebState for a fixed URL with a blank user and navigate to the web screen through
 * PrivacyMenuToWeb. The other two handlers pass a caller-supplied URL to the inherited
 * abrirElementoDesdeNativo with fixed extra arguments. The constructor hands every dependency to
 * AppViewModel, and the class keeps no fields of its own. Its view state is only the default
 * PrivacyMenuState.
 */
package es.selbezo.dgc.mobile.ui.privacy

import es.selbezo.dgc.domain.entities.UserModel
import android.app.Application
import android.content.Context

import es.selbezo.dgc.domain.manager.PreferencesManager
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
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.PrivacyMenuState
import es.selbezo.dgc.mobile.state.WebState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel

/**
 * The constructor parameters are plain parameters, not val properties, so the member functions
 * below cannot see them directly. Names such as getPreferencesUseCase and
 * readCookiesAppMovilUseCase inside those functions therefore resolve to members of AppViewModel,
 * and a new dependency must be exposed there, or declared val here, before a handler can use it.
 * Parameter order differs from the named-argument order passed to the superclass, which is
 * harmless because every argument is passed by name.
 */
class PrivacyMenuViewModel(
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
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
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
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
    ) : AppViewModel<PrivacyMenuState, HomeNavigator.Navigation>(
    preferencesManager = preferencesManager,
    deleteLocalDataUseCase = deleteLocalDataUseCase,
    validarPinUseCase = validarPinUseCase,
    getUserByNifUseCase = getUserByNifUseCase,
    getPreferencesUseCase = getPreferencesUseCase,
    consultaPresentacionUseCase = consultaPresentacionUseCase,
    tieneSesPrevioUseCase = tieneSesPrevioUseCase,
    borradoresRentaUseCase = borradoresRentaUseCase,
    estadoCivilUseCase = estadoCivilUseCase,
    getValueFromKeyChainUseCase = getValueFromKeyChainUseCase,
    readCookiesWww9UseCase = readCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase = checkRatificacionDomicilioUseCase,
    checkRatificacionDomicilioCertificadoUseCase = checkRatificacionDomicilioCertificadoUseCase,
    controlAccesoUseCase = controlAccesoUseCase,
    configurarRedireccionExternaUseCase = configurarRedireccionExternaUseCase,
    application = application,
    savePreferencesUseCase = savePreferencesUseCase,
    getTitularUseCase = getTitularUseCase,
    readCookiesWww6UseCase = readCookiesWww6UseCase,
    readCookiesWww12UseCase = readCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase = getBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase = applyHashWithSHAUseCase,
    selectorGuiadoUseCase = selectorGuiadoUseCase,
    obtenerPinUseCase = obtenerPinUseCase,
    validarPinAdicionalesUseCase = validarPinAdicionalesUseCase,
    getUsersFromDbUseCase = getUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase = autenticaDniNieContrasteUseCase,
    consultaExpedientesUseCase = consultaExpedientesUseCase,
    saveCookiesWww12UseCase = saveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase = inicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase = inicioSesionDebilUseCase,
    deleteUserFromDbUseCase = deleteUserFromDbUseCase,
    deleteUsersFromDbUseCase = deleteUsersFromDbUseCase,
    saveCookiesWww9UseCase = saveCookiesWww9UseCase,
    consultaBorradorUseCase = consultaBorradorUseCase,
    deleteWalletUseCase = deleteWalletUseCase,
    bajaUsuarioUserCase = bajaUsuarioUserCase,
    deleteCookiesWww9 = deleteCookiesWww9,
    deleteCookiesWww6 = deleteCookiesWww6,
    deleteCookiesWww12 = deleteCookiesWww12,
    deleteCookiesSgatIdUsrSedeUseCase = deleteCookiesSgatIdUsrSedeUseCase,
    presentaDeclaracionRentaUseCase = presentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase = descargaSubmenuDinamicoUseCase,
    getCertificadosUseCase = getCertificadosUseCase,
    getDatosCertificadoUseCase = getDatosCertificadoUseCase,
    saveDatosCertificadoUseCase = saveDatosCertificadoUseCase,
    deleteCertificadoUseCase = deleteCertificadoUseCase,
    downloadPDFUseCase = downloadPDFUseCase,
    downloadPdfConCertificadoUseCase = downloadPdfConCertificadoUseCase,
    obtenerClaveMovilUseCase = obtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase = readCookiesSgatIdUsrSedeUseCase,
    validarClaveMovilUseCase = validarClaveMovilUseCase,
    saveCookiesWww6UseCase = saveCookiesWww6UseCase,
    validacionReferenciaServletUseCase = validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase = readCookiesAppMovilUseCase,
    getJwtUseCase = getJwtUseCase

) {
    // Builds the starting state with PrivacyMenuState's defaults; this class never sets any state
    // field afterwards, because every handler leads to navigation instead of a state change.
    override fun createInitialViewState(): PrivacyMenuState {
        return PrivacyMenuState()
    }
    // Opens the page selected by info=POLITICA_PRIVACIDAD_AEAT in the fixed URL below. titulo is
    // not read here; only idioma is passed on, as idiomaApp in the WebState.
    fun onTermsOfServiceClicked(titulo: String, idioma: String) {
        // All the reads and the navigate call run inside the inherited executeUseCase block, so
        // the suspend-style execute calls and any exception they raise are handled by the base
        // class, not here.
        executeUseCase {
            // Preferences come first because the whitelist and blacklist for the web screen are
            // read from their preferencesSystemModel.
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            //Obtengo las cookies
            val cookies = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
            // The explicit String type makes this line fail to compile if the app-cookie use case
            // ever returns another type, so WebState.cookiesAppMovil always gets a String.
            val varCoo: String = readCookiesAppMovilUseCase.execute(Unit)
            // The !! operator throws a NullPointerException when listaBlanca is null, so the block
            // stops here and no navigation happens; the same holds for listaNegra on the next
            // line. For example, a preferences model with a list for listaBlanca but null for
            // listaNegra still fails, before navigate is reached.
            val listaBlanca = preferencesModel.preferencesSystemModel.listaBlanca!!
            val listaNegra = preferencesModel.preferencesSystemModel.listaNegra!!
            // The user passed on has empty nif, nombre and apellido, so the web screen gets no
            // identified user, only the two cookie values and the two lists.
            navigate(
                HomeNavigator.Navigation.PrivacyMenuToWeb(
                    WebState(
                        idiomaApp = idioma,
                        url = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=POLITICA_PRIVACIDAD_AEAT",
                        activeUser = UserModel(nif = "",
                        nombre = "",
                        apellido = ""),
                        cookiesSgatIdUsrSede = cookies,
                        whiteList = listaBlanca,
                        blackList = listaNegra,
                        cookiesAppMovil = varCoo
                    )
                )
            )
        }
    }

    // Follows the same steps as onTermsOfServiceClicked but loads the page selected by
    // info=TERMINOS_SERVICIO_AEAT. titulo is again unused.
    fun onDataUsageClicked(titulo: String, idioma: String) {
        executeUseCase {
            // Read on every tap, not cached, so a list changed in preferences between two taps is
            // seen on the second.
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            //Obtengo las cookies
            val cookies = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
            // Read fresh on each tap as well, so the web screen receives the cookie value as
            // stored at the moment of the tap.
            val varCoo: String = readCookiesAppMovilUseCase.execute(Unit)
            // Throws when listaBlanca is null, which stops this handler before navigation.
            val listaBlanca = preferencesModel.preferencesSystemModel.listaBlanca!!
            val listaNegra = preferencesModel.preferencesSystemModel.listaNegra!!
            // Same navigation target as the other two web handlers; only the info parameter of the
            // URL differs.
            navigate(
                HomeNavigator.Navigation.PrivacyMenuToWeb(
                    WebState(
                        idiomaApp = idioma,
                        url = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=TERMINOS_SERVICIO_AEAT",
                        activeUser = UserModel(nif = "",
                        nombre = "",
                        apellido = ""),
                        cookiesSgatIdUsrSede = cookies,
                        whiteList = listaBlanca,
                        blackList = listaNegra,
                        cookiesAppMovil = varCoo
                    )
                )
            )
        }
    }

    // Same steps again, for the page selected by info=ACCESIBILIDAD_APP_AEAT. Of the two
    // parameters, only idioma reaches the WebState.
    fun irAAccesibilidad(titulo: String, idioma: String){
        executeUseCase {
            // The three web handlers differ only in the URL literal. A change to how preferences
            // or cookies are read has to be made in all three.
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            //Obtengo las cookies
            val cookies = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
            // The SgatIdUsrSede and app cookies are read on separate lines; either call failing
            // ends the block before navigate.
            val varCoo: String = readCookiesAppMovilUseCase.execute(Unit)
            // A null listaBlanca or listaNegra makes this handler throw before the accessibility
            // page opens.
            val listaBlanca = preferencesModel.preferencesSystemModel.listaBlanca!!
            val listaNegra = preferencesModel.preferencesSystemModel.listaNegra!!
            // The WebState built here uses the same blank user and lists as the other two
            // handlers.
            navigate(
                HomeNavigator.Navigation.PrivacyMenuToWeb(
                    WebState(
                        idiomaApp = idioma,
                        url = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=ACCESIBILIDAD_APP_AEAT",
                        activeUser = UserModel(nif = "",
                        nombre = "",
                        apellido = ""),
                        cookiesSgatIdUsrSede = cookies,
                        whiteList = listaBlanca,
                        blackList = listaNegra,
                        cookiesAppMovil = varCoo
                    )
                )
            )
        }
    }

    // Unlike the three handlers above, the URL comes from the caller, and nothing is read from
    // preferences or cookies here. The call passes the caller's url, context and titulo with the
    // fixed values "C", two empty strings and false.
    fun onLanguagePolicyClicked(url: String, titulo: String, context: Context){
        // abrirElementoDesdeNativo is inherited; returning its result from a function with no
        // declared type works only because it returns Unit.
        return abrirElementoDesdeNativo(url, context, "C","", titulo, false, "")
    }

    // Uses the same fixed arguments as onLanguagePolicyClicked, so for the same url and titulo
    // both handlers make an identical call.
    fun onSecurityNoticeClicked(url: String, titulo: String, context: Context){
        // The Context is passed straight through, so the caller must supply one that is valid at
        // the time of the tap.
        return abrirElementoDesdeNativo(url, context, "C","", titulo, false, "")
    }

    // The override has an empty body and ignores mainActivityVm, so this screen changes no toolbar
    // settings when the base class calls it.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }
}
