/*
 * Gives the signed-document screen a view model that has no logic of its own beyond two overrides.
 * Its constructor takes the Application, a PreferencesManager and a long list of use cases, and
 * forwards each one unchanged to AppViewModel, typed with DocumentoFirmadoState and
 * HomeNavigator.Navigation. None of them is stored or used here. The class supplies only a
 * starting view state with mostrarCheck set to true, and a toolbar hook that changes nothing.
 */
package es.selbezo.dgc.mobile.ui.signdocuments

import android.app.Application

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
import es.selbezo.dgc.mobile.state.DocumentoFirmadoState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel

/**
 * None of the parameters is declared val or var, so this subclass keeps no references of its own
 * and reaches them only through AppViewModel. The arguments below are passed by name, so their
 * order need not match this list or the base constructor. A dependency added to AppViewModel must
 * be added as a parameter here and forwarded, and every place that builds this class must then
 * supply it. This class declares as many parameters as it forwards, one argument for each.
 */
class DocumentoFirmadoViewModel(
    getPreferencesUseCase: GetPreferencesUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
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
) :
    AppViewModel<DocumentoFirmadoState, HomeNavigator.Navigation>(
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

    // The expression body gives DocumentoFirmadoState as the inferred return type. Only
    // mostrarCheck is passed, so every other property of DocumentoFirmadoState takes its declared
    // default. This override is how the subclass chooses the state the base class starts from.
    override fun createInitialViewState() =
        DocumentoFirmadoState(
            mostrarCheck = true
        )

    // The body is left empty, so this screen makes no changes to the toolbars and never reads
    // mainActivityVm.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }
}
