package es.selbezo.dgc.mobile.ui.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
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
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.utils.IdiomaUtils

// Receives the use cases, passes the shared ones to the base view model and
// keeps the ones this view model uses itself.
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    private val preferencesManager: PreferencesManager,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    validarPinUseCase: ValidarPinUseCase,
    internal val getUserByNifUseCase: GetUserByNifUseCase,
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    private val consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    private val tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    private val borradoresRentaUseCase: BorradoresRentaUseCase,
    private val estadoCivilUseCase: EstadoCivilUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    internal val readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    internal val checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    private val checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    private val controlAccesoUseCase: ControlAccesoUseCase,
    private val configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    private val application: Application,
    internal val savePreferencesUseCase: SavePreferencesUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    internal val readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    private val readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    internal val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    internal val consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    private val deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val consultaBorradorUseCase: ConsultaBorradorUseCase,
    private val deleteWalletUseCase: DeleteWalletUseCase,
    private val bajaUsuarioUserCase: BajaUsuarioUseCase,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    private val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    private val presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    private val descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    private val getCertificadosUseCase: GetCertificadosUseCase,
    private val getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    private val saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    private val deleteCertificadoUseCase: DeleteCertificadoUseCase,
    private val downloadPDFUseCase: DownloadPDFUseCase,
    private val downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    internal val readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    internal val readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase,
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>(
    deleteLocalDataUseCase = deleteLocalDataUseCase,
    deleteCookiesWww9 = deleteCookiesWww9,
    deleteCookiesWww6 = deleteCookiesWww6,
    deleteCookiesWww12 = deleteCookiesWww12,
    deleteCookiesSgatIdUsrSedeUseCase = deleteCookiesSgatIdUsrSedeUseCase,
    getPreferencesUseCase = getPreferencesUseCase,
    savePreferencesUseCase = savePreferencesUseCase,
    inicioSesionReferenciaUseCase = inicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase = applyHashWithSHAUseCase,
    saveCookiesWww9UseCase = saveCookiesWww9UseCase,
    getValueFromKeyChainUseCase = getValueFromKeyChainUseCase,
    inicioSesionDebilUseCase = inicioSesionDebilUseCase,
    saveCookiesWww12UseCase = saveCookiesWww12UseCase,
    readCookiesWww9UseCase = readCookiesWww9UseCase,
    readCookiesWww12UseCase = readCookiesWww12UseCase,
    selectorGuiadoUseCase = selectorGuiadoUseCase,
    getTitularUseCase = getTitularUseCase,
    obtenerClaveMovilUseCase = obtenerClaveMovilUseCase,
    validarClaveMovilUseCase = validarClaveMovilUseCase,
    saveCookiesWww6UseCase = saveCookiesWww6UseCase,
    obtenerPinUseCase = obtenerPinUseCase,
    validarPinUseCase = validarPinUseCase,
    getCertificadosUseCase = getCertificadosUseCase,
    deleteCertificadoUseCase = deleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase = autenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase = validarPinAdicionalesUseCase,
    borradoresRentaUseCase = borradoresRentaUseCase,
    checkRatificacionDomicilioUseCase = checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase = consultaExpedientesUseCase,
    consultaPresentacionUseCase = consultaPresentacionUseCase,
    controlAccesoUseCase = controlAccesoUseCase,
    deleteUserFromDbUseCase = deleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase = descargaSubmenuDinamicoUseCase,
    estadoCivilUseCase = estadoCivilUseCase,
    getBrowserLoggedUrlUseCase = getBrowserLoggedUrlUseCase,
    getUserByNifUseCase = getUserByNifUseCase,
    presentaDeclaracionRentaUseCase = presentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase = readCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase = readCookiesWww6UseCase,
    tieneSesPrevioUseCase = tieneSesPrevioUseCase,
    validacionReferenciaServletUseCase = validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase = readCookiesAppMovilUseCase,
    getJwtUseCase = getJwtUseCase,
) {

    // The language code starts as "es" and stays that way until code in the same module assigns
    // another value. It is a plain var with no observer, so changing it does not by itself refresh
    // anything already shown. Anything that depends on the language has to read it again after a
    // change.
    internal var idioma = "es"
    // Each view model instance builds its own IdiomaUtils when it is constructed. It is an
    // internal var, so code in the same module can swap in another instance, and later calls
    // through this property will then use the replacement.
    internal var idiomaUtils = IdiomaUtils()
    // This is set to a default-built model rather than null, so reads never need a null check. A
    // caller can't tell "no titular loaded yet" from a real value by nullness and must look at the
    // model's contents. It is private, so only this class can replace it.
    private var titular: UserWithReferenceModel = UserWithReferenceModel()
    // This holder starts with no value, so reading it before anything is posted gives null, the
    // same as a posted null response. The type parameter is nullable on purpose, which lets code
    // clear the last response by posting null instead of leaving a stale one visible to observers.
    // Because the property is a var, assigning a new MutableLiveData replaces the holder, and
    // observers still attached to the old instance stop getting updates. Only mutate its value, or
    // observers must be attached again after any reassignment.
    private var messageDesafioWww12 = MutableLiveData<ResponseServiceModel?>()
    // This is kept separate from the Www12 holder, so a response for one cookie domain never
    // overwrites the one for the other, and each can be observed on its own. The same rules apply
    // here: it is empty until something is posted, null is a valid posted value, and replacing the
    // holder leaves existing observers watching an instance that will no longer change.
    private var messageDesafioWww6 = MutableLiveData<ResponseServiceModel?>()
}
