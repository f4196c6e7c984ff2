/*
 * View model for the identify-method screen that hands every injected dependency to the
 * AppViewModel base and adds only a few actions of its own. On start it reads the app language
 * from PreferencesManager into the inherited idioma field and the view state. Two actions write
 * the chosen nif and www12 cookie into saved preferences as the service values, then open the url
 * through the inherited abrirElementoDesdeNativo, one with mode "C" and a title, the other with
 * mode "D" and no title. Within each action the preferences save must come before the open. The
 * last action navigates to the help-wallet screen, carrying only the nif.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.identifymethod

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaDatosIdentidadUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetDynamicFormUseCase
import es.selbezo.dgc.domain.usecase.GetPlainDataUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.AutoLoginWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.ConsultaUrlRatificacionUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.HelpWalletState
import es.selbezo.dgc.mobile.state.IdentifyMethodState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaState
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase

/**
 * The base constructor takes its arguments by position, so adding, removing or reordering a
 * dependency here must follow AppViewModel's parameter order exactly, or values of the wrong type
 * land in the wrong slots. Only preferencesManager is kept as a property of this class; every
 * other parameter is just passed through.
 */
class IdentifyMethodViewModel(
    private val preferencesManager: PreferencesManager,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    validarPinUseCase: ValidarPinUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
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
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<IdentifyMethodState, HomeNavigator.Navigation>(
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


    // The state starts from IdentifyMethodState defaults; idiomaApp is only filled in later, by
    // onStart.
    override fun createInitialViewState(): IdentifyMethodState = IdentifyMethodState()

    // The body is empty, so this screen makes no toolbar changes through MainActivityViewModel.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

    // The Boolean returned comes only from super.onStart, so the language load below has no effect
    // on the value this method returns.
    override fun onStart(inputState: EmaState<IdentifyMethodState>): Boolean {
        executeUseCase {
            // The language goes into the inherited idioma field as well as into the view state
            // below, so both hold the same value.
            idioma = preferencesManager.getLanguageApp()
            // The copy replaces idiomaApp alone; every other field of the current state keeps its
            // value.
            updateViewState {
                copy(
                    idiomaApp = idioma
                )
            }
        }
        return super.onStart(inputState)
    }

    // Reads the current preferences, saves them with the service nif and cookie replaced, then
    // opens url in mode "C" with titulo as the title. The parameter order differs from
    // abrirNavegador, where context and url come first, so check positional calls carefully.
    fun openInternalBrowser(
        cookieWww12: String,
        nif: String,
        context: Context,
        url: String,
        titulo: String,
        activity: FragmentActivity?,
    ) {
        // The read, save and open run in one executeUseCase block, in that order.
        executeUseCase {
            // This snapshot, not the lambda's it, supplies the inner active-user model that the
            // copy below builds on. The top-level fields come from it.
            val perferencesActiveUserModel = preferencesManager.getPreferences()
            // Keeps the current activeUserNif and sets the chosen nif and cookie as the service ones.
            // The save comes before the open call in the same block, so the stored nif and
            // cookie are already updated when the element opens.
            savePreferencesUseCase.execute {
                // Only preferencesActiveUserModel is replaced, and inside it only the three named
                // fields change. Example: with stored activeUserNif "A" and arguments nif "B" and
                // cookie "K", the saved values are activeUserNif "A", nifServicio "B" and
                // cookiesServicioWww12 "K".
                it.copy(
                    preferencesActiveUserModel = perferencesActiveUserModel.preferencesActiveUserModel.copy(
                        activeUserNif = perferencesActiveUserModel.preferencesActiveUserModel.activeUserNif,
                        nifServicio = nif,
                        cookiesServicioWww12 = cookieWww12
                    )
                )
            }
            // "identifyMethod" is passed as the origin string, with titulo as the title. The
            // trailing false and "" are fixed for this call.
            abrirElementoDesdeNativo(
                url,
                context,
                "C",
                "identifyMethod",
                titulo,
                false, ""
            )
        }
    }


    // Works like openInternalBrowser, but opens in mode "D" without a title, and the saved
    // active-user nif is emptied. Arguments here run context, url, cookie, nif, which is a
    // different order from openInternalBrowser.
    fun abrirNavegador(
        context: Context,
        url: String,
        cookieWww12: String,
        nif: String,
        activity: FragmentActivity?,
    ) {
        executeUseCase {
            // The snapshot read here supplies every field of the inner model that the copy below
            // leaves untouched.
            val perferencesActiveUserModel = preferencesManager.getPreferences()
            // Unlike openInternalBrowser, this clears activeUserNif to "", so no active user is
            // kept; the nif and cookie are stored as before.
            savePreferencesUseCase.execute {
                // Example: with stored activeUserNif "A" and arguments nif "B" and cookie "K", the
                // saved values become activeUserNif "", nifServicio "B" and cookiesServicioWww12
                // "K".
                it.copy(
                    preferencesActiveUserModel = perferencesActiveUserModel.preferencesActiveUserModel.copy(
                        activeUserNif = "",
                        nifServicio = nif,
                        cookiesServicioWww12 = cookieWww12
                    )
                )
            }
            // Mode "D" with an empty title string. The origin, false and "" match the values in
            // openInternalBrowser.
            abrirElementoDesdeNativo(
                url,
                context,
                "D",
                "identifyMethod",
                "",
                false, ""
            )
        }
    }

    // Unlike the two methods above, nothing is written to preferences here; the nif reaches the
    // next screen only inside HelpWalletState. An empty nif is passed on unchanged.
    fun goToHelpWallet(nif: String) {
        navigate(
            HomeNavigator.Navigation.IdentifyMethodToHelpWallet(
                HelpWalletState(
                    nif
                )
            )
        )
    }

}
