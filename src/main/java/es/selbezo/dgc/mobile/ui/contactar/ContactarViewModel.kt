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

/**
 * Contact screen. Most use cases only pass through to AppViewModel; the ones kept private here are
 * also used directly by this class.
 */
class ContactarViewModel constructor(
    getDynamicFormUseCase: GetDynamicFormUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    getPlainDataUseCase: GetPlainDataUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    consultaUrlRatificacionUseCase: ConsultaUrlRatificacionUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    val preferencesManager: PreferencesManager,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    autoLoginWww12UseCase: AutoLoginWww12UseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    consultaDatosIdentidadUseCase: ConsultaDatosIdentidadUseCase,
    validarPinUseCase: ValidarPinUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val deleteUsersFromDbUseCase: DeleteUserFromDbUseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    private val consultaExpedientesUseCase: ConsultaExpedientesUseCase,
) : AppViewModel<ContactarState, HomeNavigator.Navigation>(
    getDynamicFormUseCase = getDynamicFormUseCase,
    getPlainDataUseCase = getPlainDataUseCase,
    getPreferencesUseCase = getPreferencesUseCase,
    getUserByNifUseCase = getUserByNifUseCase,
    estadoCivilUseCase = estadoCivilUseCase,
    getValueFromKeyChainUseCase = getValueFromKeyChainUseCase,
    consultaRatificacion = consultaUrlRatificacionUseCase,
    readCookiesWww9UseCase = readCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase = checkRatificacionDomicilioUseCase,
    controlAccesoUseCaseImpl = controlAccesoUseCase,
    configurarRedireccionExternaUseCaseImpl = configurarRedireccionExternaUseCase,
    readCookiesWww6UseCase = readCookiesWww6UseCase,
    readCookiesWww12UseCase = readCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase = getBrowserLoggedUrlUseCase,
    savePreferencesUseCase = savePreferencesUseCase,
    getTitularUseCase = getTitularUseCase,
    applicationContext = application,
    applyHashWithSha = applyHashWithSHAUseCase,
    autoLoginWww12UseCase = autoLoginWww12UseCase,
    deleteLocalDatoUseCase = deleteLocalDataUseCase,
    validarPinUseCase = validarPinUseCase,
    selectorGuiado = selectorGuiadoUseCase,
    obtenerPinUseCase = obtenerPinUseCase,
    preferencesManager = preferencesManager,
    getUsersFromDbUseCase = getUsersFromDbUseCase,
    aeatDNINIEContraste = autenticaDniNieContrasteUseCase,
    consultaDatosIdentidadUseCase = consultaDatosIdentidadUseCase,
    saveCookiesWww6UseCase = saveCookiesWww6UseCase,
    consultaExpedientes = consultaExpedientesUseCase,
    saveCookiesWww12UseCase = saveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase = inicioSesionReferenciaUseCase,
    deleteUsersFromDbUseCase = deleteUsersFromDbUseCase,
    saveCookiesWww9UseCase = saveCookiesWww9UseCase,
    consultaBorrador = consultaBorradorUseCase
) {
    // Stays "es" until the first onStart has read the app language; navigateToWeb uses it to pick
    // the page title.
    var idioma = "es"
    private var idiomaUtils = IdiomaUtils()
    // Null until the use case started in onStartFirstTime has finished.
    private var preferences: PreferencesModel? = null
    override fun createInitialViewState(): ContactarState = ContactarState()

    // Preferences are loaded once per ViewModel, not on every return to the screen.
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        executeUseCase {
            preferences = getPreferencesUseCase.execute(Unit)
        }
    }

    // The language is read again on every start, not just the first, so a change made on another
    // screen shows when the user comes back.
    override fun onStart(inputState: EmaState<ContactarState>): Boolean {
        executeUseCase {
            idioma = preferencesManager.getLanguageApp()
            // copy() changes only idioma and keeps the rest of the current state.
            updateViewState {
                copy(
                    idioma = this@ContactarViewModel.idioma
                )
            }
        }
        return super.onStart(inputState)
    }

    // Left empty, so this screen sets nothing on the main toolbar.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

    }

    // Reads the device id stored under "id_device_key" and sends it as the message of the event
    // whose id the caller passes. Any exception from the read or the send is logged and replaced
    // by event 60211 with no message, so the view gets a fixed failure id and never a message-less
    // event under its own id.
    fun enviarEmail(context: Context, evento: Int) {
        executeUseCase {
            try {
                val extra = getValueFromKeyChainUseCase.execute("id_device_key")
                sendSingleEvent(
                    EmaExtraData(
                        idEvent = evento,
                        message = extra
                    )
                )
            } catch (e: Exception) {
                // The log entry carries the same code 60211 as the failure event, so a logged
                // stack trace can be matched to the event the view received.
                val logger = LogManager()
                val className: String = ContactarViewModel::class.java.name
                logger.log(
                    className,
                    "60211: ${Log.getStackTraceString(e)}", true, LoggerUtils.LogLevel.ERROR
                )
                sendSingleEvent(
                    newNavigation = EmaExtraData(
                        idEvent = 60211,
                    )
                )
            }
        }
    }

    fun navigateToWeb(context: Context, activity: FragmentActivity) {
        executeUseCase {
            // The link opens as logged in only when a stored user exists for the active NIF; a
            // null from getUserByNifUseCase means it opens as not logged in.
            val usuarioActivo = getPreferencesUseCase.execute(Unit).getPreferencesActiveUserModel().getActiveUserNif()
            // Fixed public information page; its title comes from idiomaUtils in the current
            // idioma, so it follows the language read in onStart.
            abrirElementoDesdeNativo(
                "https://www.agenciatributaria.gob.es/AEAT.sede/Inicio/_otros_/_Direcciones_y_telefonos_/Informacion_telefonica/Informacion_telefonica.shtml",
                context,
                getUserByNifUseCase.execute(usuarioActivo) != null,
                "C",
                "contactar",
                idiomaUtils.getInformacionTelefonica(idioma),
                activity
            )
        }
    }

    // Same flow as navigateToWeb, but with a caller-supplied URL, the "D" code and an empty title.
    fun abrirNavegador(context: Context, url: String, activity: FragmentActivity) {
        executeUseCase {
            val usuarioActivo = getPreferencesUseCase.execute(Unit).getPreferencesActiveUserModel().getActiveUserNif()
            abrirElementoDesdeNativo(
                url,
                context,
                getUserByNifUseCase.execute(usuarioActivo) != null,
                "D",
                "contactar",
                "",
                activity
            )
        }
    }

}
