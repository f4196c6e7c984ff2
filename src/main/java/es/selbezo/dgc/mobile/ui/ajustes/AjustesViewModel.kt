/*
 * Drives the app's settings screen: it opens the system notification settings, switches the app
 * language, logs the user out to a farewell screen, and navigates to the About and privacy
 * screens. Most work runs inside executeUseCase blocks that call use cases and report back through
 * sendSingleEvent codes or navigate() destinations. verEnQueIdiomaEstaLaApp records the starting
 * language in idiomaInicial, and cambiarIdioma compares against it. Changing the language saves it
 * first, then in a nested block downloads the content menu for it, stores that menu, updates the
 * language cookie and signals the change.
 */
package es.selbezo.dgc.mobile.ui.ajustes

import android.app.Application
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestDownloadContentMenu
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.InternalServerException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.CambiarIdiomaCookieUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadContentMenuUseCase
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
import es.selbezo.dgc.domain.usecase.SaveContentMenuUseCase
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
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_IDIOMA_CAMBIADO
import es.selbezo.dgc.mobile.EVENT_IDIOMA_EN_EL_QUE_ESTA_LA_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.AboutState
import es.selbezo.dgc.mobile.state.AjustesState
import es.selbezo.dgc.mobile.state.DespedidaState
import es.selbezo.dgc.mobile.state.PrivacyMenuState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Locale

/**
 * Only seven dependencies are kept as properties here; the rest go straight to AppViewModel, and
 * names like savePreferencesUseCase, getPreferencesUseCase and getUserByNifUseCase used in the
 * method bodies resolve to members inherited from it, because plain constructor parameters are not
 * visible inside functions.
 */
class AjustesViewModel(
    getPreferencesUseCase: GetPreferencesUseCase,
    private val downloadContentMenuUseCase: DownloadContentMenuUseCase,
    private val saveContentMenuUseCase: SaveContentMenuUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager,
    private val cambiarIdiomaCookieUseCase: CambiarIdiomaCookieUseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    validarPinUseCase: ValidarPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase : DownloadPdfConCertificadoUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) :
    AppViewModel<AjustesState, HomeNavigator.Navigation>(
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
        checkRatificacionDomicilioUseCase,checkRatificacionDomicilioCertificadoUseCase,
        controlAccesoUseCase, configurarRedireccionExternaUseCase, application,
        savePreferencesUseCase,
        getTitularUseCase, readCookiesWww6UseCase, readCookiesWww12UseCase,
        getBrowserLoggedUrlUseCase, applyHashWithSHAUseCase, selectorGuiadoUseCase, obtenerPinUseCase,
        validarPinAdicionalesUseCase, getUsersFromDbUseCase, autenticaDniNieContrasteUseCase,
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
        presentaDeclaracionRentaUseCase, descargaSubmenuDinamicoUseCase,
        getCertificadosUseCase, getDatosCertificadoUseCase, saveDatosCertificadoUseCase, deleteCertificadoUseCase,
        downloadPDFUseCase, downloadPdfConCertificadoUseCase, obtenerClaveMovilUseCase, readCookiesSgatIdUsrSedeUseCase,
        validarClaveMovilUseCase, saveCookiesWww6UseCase, validacionReferenciaServletUseCase, readCookiesAppMovilUseCase, getJwtUseCase
    )
{

    // Holds the last preferences read by verEnQueIdiomaEstaLaApp or cambiarIdioma; it stays null
    // until one of them has run, and both dereference it with !! right after assigning it.
    internal var preferences: PreferencesModel? = null

    // Language shown when the screen opened; it is set only by verEnQueIdiomaEstaLaApp and is
    // never updated after a change. If that method has not run, it is still "", so any non-empty
    // language passed to cambiarIdioma counts as a change.
    private var idiomaInicial = ""

    // The settings state starts with default values; every other method here works through events
    // and navigation, not by changing this state.
    override fun createInitialViewState(): AjustesState {
        return AjustesState()
    }

    // Left empty so this screen adds no toolbar setup of its own.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

    // Opens the system page for this app's notification settings. The package is passed under both
    // the "app_package"/"app_uid" extras and the android.provider APP_PACKAGE extra so that
    // different system settings handlers can read it. FLAG_ACTIVITY_NEW_TASK is required because
    // pContext may not be an Activity. Any exception, such as no activity handling the action, is
    // printed and ignored, so the user simply stays on this screen.
    fun onOpenSettingsClicked(pContext: Context) {
        try{
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", pContext.packageName)
            intent.putExtra("app_uid", pContext.applicationInfo.uid)
            intent.putExtra("android.provider.extra.APP_PACKAGE", pContext.packageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            pContext.startActivity(intent)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    // Logs the user out before showing the farewell screen. Stored client certificates and the
    // WebView's remembered certificate choices are cleared first, then the cookies for the four
    // sites are deleted.
    fun irApantallaDespedida() {
        executeUseCase {
            BaseActivity.clearCertificates()
            WebView.clearClientCertPreferences(null)
            // Cookie deletion stops at the first failure
            var respuestaBorrado = deleteCookiesWww6.execute(Unit)
            // A result of exactly "KO" counts as failure; any other returned string lets the chain
            // go on to the next site.
            if (respuestaBorrado != "KO") {
                respuestaBorrado = deleteCookiesWww9.execute(Unit)
            }
            if (respuestaBorrado != "KO") {
                respuestaBorrado = deleteCookiesWww12.execute(Unit)
            }
            if (respuestaBorrado != "KO") {
                respuestaBorrado = deleteCookiesSgatIdUsrSedeUseCase.execute(Unit)
            }
            // If any deletion failed, the screen gets event code 60307, but logout still
            // continues: the user fields are cleared and navigation happens anyway.
            if (respuestaBorrado == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            }
            // Blanks the active user's NIF, name, surname and email and clears the active flag,
            // while all other preference sections are copied unchanged.
            savePreferencesUseCase.execute {
                it.copy(
                    preferencesActiveUserModel = it.preferencesActiveUserModel.copy(
                        activeUserNif = "",
                        activeUserNombre = "",
                        activeUserSurname = "",
                        activeUserEmail = "",
                        activeUserFlag = false
                    )
                )
            }

            // The language is read after the save so the farewell screen opens in the stored app
            // language, which this logout does not reset.
            val preferences = getPreferencesUseCase.execute(Unit)
            val idiomaBorrado = preferences.preferencesSystemModel.idiomaApp

            navigate(
                HomeNavigator.Navigation.AjustesToDespedida(DespedidaState(idiomaBorrado))
            )

        }
    }

    // Reports the current language to the screen. The stored preference comes first; if it is "",
    // the device locale's language code is used instead, e.g. "es" on a Spanish-configured phone.
    // The result is also kept in idiomaInicial for cambiarIdioma.
    fun verEnQueIdiomaEstaLaApp() {
        executeUseCase {
            preferences = getPreferencesUseCase.execute(Unit)
            idiomaInicial = preferences!!.preferencesSystemModel.idiomaApp

            if(idiomaInicial == ""){
                idiomaInicial = Locale.getDefault().language
            }

            sendSingleEvent(EmaExtraData(EVENT_IDIOMA_EN_EL_QUE_ESTA_LA_APP, idiomaInicial))
        }
    }

    // idioma and idiomaConfiguracion are sent back joined by a comma, e.g. "es,en". If
    // idiomaConfiguracion equals idiomaInicial, e.g. both "es", nothing runs and no event is sent.
    fun cambiarIdioma(idioma: String, idiomaConfiguracion: String) {
        if (idiomaConfiguracion != idiomaInicial) {
            executeUseCase {
                // The new language is saved before any download. The system section is copied from
                // this fresh read rather than from the lambda's own value, with only idiomaApp
                // replaced.
                preferences = getPreferencesUseCase.execute(Unit)

                savePreferencesUseCase.execute {
                    it.copy(
                        preferencesSystemModel = preferences!!.preferencesSystemModel.copy(
                            idiomaApp = idiomaConfiguracion
                        )
                    )
                }

                // The nested block does the network work. Its finally always sends
                // EVENT_HIDE_PROGRESS after EVENT_SHOW_PROGRESS, including on error, so the
                // progress indicator never stays visible.
                executeUseCase {
                    try {
                        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                        preferences = getPreferencesUseCase.execute(Unit)

                        // Preferences are read again here, so the language used below is the one
                        // just saved. It falls back to the device locale only if the stored value
                        // is "".
                        if (preferences != null) {
                            val idiomaDescargado = getPreferencesUseCase.execute(Unit)

                            var language = Locale.getDefault().language

                            if (idiomaDescargado.preferencesSystemModel.idiomaApp != "")
                                language = idiomaDescargado.preferencesSystemModel.idiomaApp

                            // The fixed earliest HTTP-date string is sent as the If-Modified-Since
                            // value, so the menu is requested without relying on the previously
                            // stored date, which would belong to the old language.
                            val menu = downloadContentMenuUseCase.execute(
                                RequestDownloadContentMenu(
                                    language,
                                    "Thu, 01 Jan 1970 00:00:00 GMT"
                                )
                            )

                            // An empty menu is not saved and the stored date is left as is. The
                            // language cookie and EVENT_IDIOMA_CAMBIADO still follow, so the
                            // change is reported even when no new menu arrives.
                            if (menu.appMovil.elementos.isNotEmpty()) {
                                savePreferencesUseCase.execute {
                                    it.copy(
                                        preferencesVersionModel = it.preferencesVersionModel.copy(
                                            ifModifiedSinceDateContentMenu = menu.ifModifiedSince
                                                ?: "Thu, 01 Jan 1970 00:00:00 GMT"
                                        )
                                    )
                                }

                                // The date is stored before the menu, with the fixed earliest date
                                // used when the response has none, so a later download can compare
                                // against it.
                                saveContentMenuUseCase.execute(menu.appMovil)
                            }

                            // The language cookie is updated only after the menu step succeeds;
                            // any exception before this skips both the cookie and the change
                            // event.
                            cambiarIdiomaCookieUseCase.execute(preferencesManager)

                            var pair = "$idioma,$idiomaConfiguracion"

                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_IDIOMA_CAMBIADO,
                                    pair
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // An InternalServerException is swallowed without any event. No internet,
                        // timeout, host errors and all other exceptions each send their own
                        // numeric event code, which the screen turns into a message. The language
                        // saved earlier is not rolled back in any of these cases.
                        when (e) {
                            is InternalServerException -> {}

                            is NoInternetException -> sendSingleEvent(
                                EmaExtraData(20302)
                            )

                            is TimeoutException -> sendSingleEvent(
                                EmaExtraData(20301)
                            )

                            is HostException -> sendSingleEvent(
                                EmaExtraData(20303)
                            )

                            else -> sendSingleEvent(
                                EmaExtraData(20304)
                            )
                        }
                    } finally {
                        // Runs after both success and failure, closing the indicator opened at the
                        // start of this block.
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    }
                }
            }
        }
    }

    // Builds the About screen state from the stored language and the user found by the active NIF.
    // After a logout that NIF is "", and the result then depends entirely on getUserByNifUseCase.
    fun irAAcercaDe() {
        executeUseCase {
            val preferences = getPreferencesUseCase.execute(Unit)
            val idiomaApp = preferences.preferencesSystemModel.idiomaApp
            val nifActivo = preferences.preferencesActiveUserModel.activeUserNif
            val userActivo: UserModel = getUserByNifUseCase.execute(nifActivo)

            val state = AboutState(
                idiomaApp = idiomaApp,
                activeUser = userActivo
            )

            navigate(HomeNavigator.Navigation.AjustesToAbout(state))
        }
    }

    // No lookups are made here; the caller's language and user, which may be null, are passed
    // unchanged into PrivacyMenuState. Running inside executeUseCase keeps navigation on the same
    // path as the other screens.
    fun irAPrivacyMenu(idioma: String, activeUser: UserModel?) {
        executeUseCase {
            navigate(
                HomeNavigator.Navigation.AjustesToPrivacyMenu(
                    PrivacyMenuState(idioma, activeUser)
                )
            )
        }
    }

}
