package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import android.app.Application
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.AltaUsuarioConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.AltaUsuarioConReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaCasillaUseCase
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
import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase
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
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ReferenceLoginState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * ViewModel for the reference login screen, typed by AppViewModel to ReferenceLoginState and
 * HomeNavigator.Navigation. Most dependencies go straight to the superclass. The arguments after
 * the colon are positional, so their order follows AppViewModel's parameter list, not this
 * constructor's. A reorder on either side must be mirrored here.
 */
class ReferenceLoginViewModel(
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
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
    altaUsuarioConReferenciaUseCase: AltaUsuarioConReferenciaUseCase,
    saveUsersUseCase: SaveUsersUseCase,
    syncNoticesUseCase: SyncNoticesUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    consultaCasillaUseCase: ConsultaCasillaUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    validarPinUseCase: ValidarPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    saveTitularUseCase: SaveTitularUseCase,
    getAllNoticesUseCase: GetAllNoticesUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<ReferenceLoginState, HomeNavigator.Navigation>(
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

    // These fields have no initializers, which compiles only because init assigns each one exactly
    // once. A field added here without an assignment there fails to compile. Many of these
    // instances are also handed to AppViewModel, so both classes hold a reference to the same
    // object.
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase
    private val getUserByNifUseCase: GetUserByNifUseCase
    private val getPreferencesUseCase: GetPreferencesUseCase

    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase

    private val preferencesManager : PreferencesManager
    private val savePreferencesUseCase: SavePreferencesUseCase

    private val getTitularUseCase: GetTitularUseCase

    private val applyHashWithSHAUseCase : ApplyHashWithSHAUseCase
    // altaUsuarioConReferenciaUseCase is not among the superclass arguments, so this field is the
    // only place the class keeps it. The same holds for saveUsersUseCase, syncNoticesUseCase,
    // consultaCasillaUseCase, altaUsuarioConCertificadoUseCase, saveTitularUseCase and
    // getAllNoticesUseCase.
    private val altaUsuarioConReferenciaUseCase  : AltaUsuarioConReferenciaUseCase
    private val saveUsersUseCase: SaveUsersUseCase

    private val syncNoticesUseCase: SyncNoticesUseCase

    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase

    private val saveCookiesWww6UseCase: SaveCookiesWww6UseCase
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase
    // consultaCasillaUseCase is kept only here and is not passed to AppViewModel.
    private val consultaCasillaUseCase: ConsultaCasillaUseCase

    private val deleteCookiesWww9: DeleteCookiesWww9UseCase
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase
    private val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase

    // altaUsuarioConCertificadoUseCase is not a superclass argument, so this field is its only
    // holder in the class.
    private val altaUsuarioConCertificadoUseCase: AltaUsuarioConCertificadoUseCase

    private val saveTitularUseCase: SaveTitularUseCase

    // saveTitularUseCase and getAllNoticesUseCase are held only by this class, unlike
    // getTitularUseCase, which also goes to AppViewModel.
    private val getAllNoticesUseCase: GetAllNoticesUseCase

    // Starts as "es" and is set before init runs, because property initializers and init blocks
    // execute in declaration order.
    private var idioma: String = "es"
    private var idiomaUtils = IdiomaUtils()

    // Inside this block a bare name means the constructor parameter, and this.name means the field
    // with the same name. Dropping this. turns a line into an assignment to a read-only parameter,
    // which does not compile. Each val is written only here, so every dependency stays fixed for
    // the ViewModel's lifetime.
    init {
        this.getUsersFromDbUseCase = getUsersFromDbUseCase
        this.getUserByNifUseCase = getUserByNifUseCase
        this.getPreferencesUseCase = getPreferencesUseCase
        this.getValueFromKeyChainUseCase = getValueFromKeyChainUseCase
        this.preferencesManager = preferencesManager
        this.savePreferencesUseCase = savePreferencesUseCase
        this.getTitularUseCase = getTitularUseCase
        this.applyHashWithSHAUseCase = applyHashWithSHAUseCase
        this.altaUsuarioConReferenciaUseCase = altaUsuarioConReferenciaUseCase
        this.saveUsersUseCase = saveUsersUseCase
        this.syncNoticesUseCase = syncNoticesUseCase
        this.inicioSesionReferenciaUseCase = inicioSesionReferenciaUseCase
        this.saveCookiesWww6UseCase = saveCookiesWww6UseCase
        this.saveCookiesWww9UseCase = saveCookiesWww9UseCase
        this.saveCookiesWww12UseCase = saveCookiesWww12UseCase
        this.consultaCasillaUseCase = consultaCasillaUseCase
        this.deleteCookiesWww9 = deleteCookiesWww9
        this.deleteCookiesWww6 = deleteCookiesWww6
        this.deleteCookiesWww12 = deleteCookiesWww12
        this.deleteCookiesSgatIdUsrSedeUseCase = deleteCookiesSgatIdUsrSedeUseCase
        this.altaUsuarioConCertificadoUseCase = altaUsuarioConCertificadoUseCase
        this.saveTitularUseCase = saveTitularUseCase
        this.getAllNoticesUseCase = getAllNoticesUseCase
    }
}
