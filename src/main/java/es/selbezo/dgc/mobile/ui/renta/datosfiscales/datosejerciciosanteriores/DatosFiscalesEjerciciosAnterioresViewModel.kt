/*
 * Backs the screen for tax data from previous years. It either opens the fiscal data screen for a
 * chosen year or opens a web page from the native screen. The class keeps no state of its own
 * beyond the view state that the base AppViewModel holds; every collaborator passes straight
 * through to that base. The screen first shows DatosFiscalesAnterioresState with no data and
 * habilitadoClave off. A year choice then becomes a fresh DatosFiscalesState carried by a
 * navigation event, so the next screen starts from empty fiscal data rather than from anything
 * cached here.
 */
package es.selbezo.dgc.mobile.ui.renta.datosfiscales.datosejerciciosanteriores

import android.app.Application
import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.FiscalDataCompleteModel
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
import es.selbezo.dgc.mobile.state.DatosFiscalesAnterioresState
import es.selbezo.dgc.mobile.state.DatosFiscalesState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel

/**
 * Takes every use case and manager that AppViewModel needs and forwards them unchanged, so this
 * class can call the base helpers such as navigate, executeUseCase and abrirElementoDesdeNativo.
 * The super call lists the arguments in a different order from this parameter list. A new
 * dependency must therefore be added in both places, and in the super call at the position
 * AppViewModel declares, not at the position it has here.
 */
class DatosFiscalesEjerciciosAnterioresViewModel(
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
    savePreferencesUseCase: SavePreferencesUseCase,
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
) :
    AppViewModel<DatosFiscalesAnterioresState, HomeNavigator.Navigation>(preferencesManager,
    deleteLocalDataUseCase, validarPinUseCase, getUserByNifUseCase, getPreferencesUseCase,
      consultaPresentacionUseCase, tieneSesPrevioUseCase, borradoresRentaUseCase, estadoCivilUseCase,
      getValueFromKeyChainUseCase, readCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase,checkRatificacionDomicilioCertificadoUseCase, controlAccesoUseCase
    , configurarRedireccionExternaUseCase, application, savePreferencesUseCase, getTitularUseCase,
      readCookiesWww6UseCase, readCookiesWww12UseCase, getBrowserLoggedUrlUseCase,
      applyHashWithSHAUseCase, selectorGuiadoUseCase, obtenerPinUseCase, validarPinAdicionalesUseCase,
      getUsersFromDbUseCase, autenticaDniNieContrasteUseCase, consultaExpedientesUseCase,
      saveCookiesWww12UseCase, inicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase, deleteUserFromDbUseCase, deleteUsersFromDbUseCase,
      saveCookiesWww9UseCase, consultaBorradorUseCase, deleteWalletUseCase, bajaUsuarioUserCase,
      deleteCookiesWww9, deleteCookiesWww6, deleteCookiesWww12, deleteCookiesSgatIdUsrSedeUseCase,presentaDeclaracionRentaUseCase,
      descargaSubmenuDinamicoUseCase, getCertificadosUseCase, getDatosCertificadoUseCase, saveDatosCertificadoUseCase,
      deleteCertificadoUseCase,downloadPDFUseCase, downloadPdfConCertificadoUseCase, obtenerClaveMovilUseCase,
      readCookiesSgatIdUsrSedeUseCase, validarClaveMovilUseCase, saveCookiesWww6UseCase,
      validacionReferenciaServletUseCase, readCookiesAppMovilUseCase, getJwtUseCase

    ) {
    // The screen starts with a null first field and habilitadoClave false, so nothing is treated
    // as enabled until a later state update or a navigation call supplies the caller's flag.
    override fun createInitialViewState(): DatosFiscalesAnterioresState =
        DatosFiscalesAnterioresState(null, habilitadoClave = false)

    // Does no loading itself: it only turns the chosen year, language, flag and user into the next
    // screen's starting state and hands it over by navigation. activeUser may be null and is
    // passed on as it is, so the target screen must cope with a missing user.
    fun datosEjercicioAnterior(ejercicio: String, habilitadoClave: Boolean,
                               idioma: String, activeUser: UserModel?) {
        // Arguments are positional and many share a type (String or Boolean), so moving one
        // compiles but lands in the wrong field. As written, ejercicio is 4th, idioma 5th,
        // activeUser 9th, habilitadoClave 12th and 1 is the final Int. All other text slots are
        // empty strings and the other flags are false. The model starts as an empty
        // FiscalDataCompleteModel for the target screen to fill.
        val datosFiscalesState = DatosFiscalesState(FiscalDataCompleteModel(),
            "", "", ejercicio,
        idioma, "", "", "", activeUser, "", false, habilitadoClave, false, false, 1)

        // The state travels inside the navigation event itself, so the destination gets this exact
        // object and not a value shared with this view model.
        navigate(HomeNavigator.Navigation.DatosFiscalesAnterioresToDatosFiscales(datosFiscalesState))
    }

    // Required override of the base hook; this screen adds no toolbar setup of its own.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

    // The Context and url come from the caller and are used only inside the deferred block, so the
    // context is held until that block runs.
    fun abrirWebView (context: Context, url: String){
        // Runs the call through the base class's executeUseCase instead of calling it directly, so
        // it follows whatever execution and error handling the base applies to use cases.
        executeUseCase {
            // Passes fixed arguments besides the url and context: the code "C", the tag
            // "datosFiscalesAnteriores" naming this screen, two empty strings and true. Only url
            // and context vary between calls, so every web view opened from here is configured the
            // same way.
            abrirElementoDesdeNativo(url, context, "C", "datosFiscalesAnteriores", "", true, "")
        }

    }


}
