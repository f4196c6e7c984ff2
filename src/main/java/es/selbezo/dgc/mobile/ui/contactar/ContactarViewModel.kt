/*
 * View model for the contact screen, built on AppViewModel, which supplies the shared use cases,
 * executeUseCase, updateViewState, sendSingleEvent and abrirElementoDesdeNativo. The view model
 * loads the stored preferences once on first start and copies the app language into ContactarState
 * on every start. The language is kept in the inherited idioma, so later calls can localize text.
 * enviarEmail hands the view a one-off event carrying a keychain value, or an error event when
 * reading it fails. navigateToWeb and abrirNavegador both open a web page through
 * abrirElementoDesdeNativo, one for a fixed address and one for an address the caller passes in.
 */
package es.selbezo.dgc.mobile.ui.contactar

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PreferencesModel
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
import es.selbezo.dgc.mobile.state.ContactarState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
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
 * Every constructor parameter is passed on, by position and in the same order, to AppViewModel.
 * Adding, removing or reordering a parameter therefore has to match the superclass constructor
 * exactly. Only preferencesManager and three use cases are also kept as properties of this class.
 * The rest reach this code only through what AppViewModel exposes, such as getPreferencesUseCase
 * and getValueFromKeyChainUseCase.
 */
class ContactarViewModel constructor(
    val preferencesManager: PreferencesManager,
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
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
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
) : AppViewModel<ContactarState, HomeNavigator.Navigation>(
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
    // Stays null until the use case launched in onStartFirstTime has returned the preferences.
    // Code that reads this field must handle the null case.
    private var preferences: PreferencesModel? = null
    // The screen starts from a default ContactarState. idiomaApp is filled in by onStart.
    override fun createInitialViewState(): ContactarState = ContactarState()

    // super runs first so the base class finishes its own first-start setup before this screen's
    // preferences are requested. The load goes through executeUseCase, like every use case call in
    // this class.
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        executeUseCase {
            preferences = getPreferencesUseCase.execute(Unit)
        }
    }

    // Runs on every start, not just the first. The language is read again each time, so a language
    // change made elsewhere shows up when the screen comes back. The language job is launched
    // before super.onStart, and the base class result is returned unchanged.
    override fun onStart(inputState: EmaState<ContactarState>): Boolean {
        executeUseCase {
            // The language is kept in the inherited idioma as well as in the view state, because
            // navigateToWeb later reads idioma to localize its page title.
            idioma = preferencesManager.getLanguageApp()
            // copy keeps every other field of the current ContactarState and replaces only
            // idiomaApp.
            updateViewState {
                copy(
                    idiomaApp = this@ContactarViewModel.idioma
                )
            }
        }
        return super.onStart(inputState)
    }

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

    }

    // Passes a device value to the view as a one-off event whose id is the caller's evento. On
    // success the view gets EmaExtraData(eventId = evento, data = value). For example, evento 7
    // yields EmaExtraData(7, value). If anything throws, the view instead gets an event with id
    // 60211 and no data, so it has to handle both ids.
    fun enviarEmail(context: Context, evento: Int) {
        executeUseCase {
            try {
                // Reads the value stored in the keychain under the key id_device_key. Any
                // exception from this read skips the success event and goes to the catch block.
                val extra = getValueFromKeyChainUseCase.execute("id_device_key")
                sendSingleEvent(
                    EmaExtraData(
                        eventId = evento,
                        data = extra
                    )
                )
            } catch (e: Exception) {
                // A new LogManager is created for each failure. The full stack trace is logged at
                // ERROR level under this class's name, with the same 60211 prefix used for the
                // error event.
                val logger = LogManager()
                val className: String = ContactarViewModel::class.java.name
                logger.log(
                    className,
                    "60211: ${Log.getStackTraceString(e)}", true, LoggerUtils.LogLevel.ERROR
                )
                // Only eventId is set, so data takes the EmaExtraData default. The view cannot
                // tell from this event which evento was requested.
                sendSingleEvent(
                    newEvent = EmaExtraData(
                        eventId = 60211,
                    )
                )
            }
        }
    }

    // Opens a fixed page with type code C, section contactar and a title from
    // idiomaUtils.getInformacionTelefonica(idioma). The title therefore follows whatever language
    // onStart last stored in idioma. The work runs inside executeUseCase, like the other calls.
    fun navigateToWeb(context: Context, activity: FragmentActivity) {
        executeUseCase {
            // Preferences are fetched again here rather than taken from the preferences field, so
            // this call does not depend on the onStartFirstTime load having finished.
            val usuarioActivo = getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif
            abrirElementoDesdeNativo(
                "https://www.agenciatributaria.gob.es/AEAT.sede/Inicio/_otros_/_Direcciones_y_telefonos_/Informacion_telefonica/Informacion_telefonica.shtml",
                context,
                "C",
                "contactar",
                idiomaUtils.getInformacionTelefonica(idioma),
                false, ""
            )
        }
    }

    // Opens the url given by the caller through the same inherited helper as navigateToWeb. It
    // uses type code D and an empty title, and the section, flag and final empty argument match
    // navigateToWeb.
    fun abrirNavegador(context: Context, url: String, activity: FragmentActivity) {
        executeUseCase {
            // Like navigateToWeb, this reads the active user's NIF from freshly fetched
            // preferences instead of from the preferences field.
            val usuarioActivo = getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif
            abrirElementoDesdeNativo(
                url,
                context,
                "D",
                "contactar",
                "",
                false, ""
            )
        }
    }

}
