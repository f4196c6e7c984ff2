/*
 * Turns actions on the filing status screen into single events for the view: open a signed-in
 * address in the external browser, show the web dialog, ask for an app restart, or report that the
 * user is not logged in. Each public method runs inside executeUseCase and reads four stored
 * session values (session id, passphrase, iv, salt) from preferences through
 * getPreferencesUseCase. Those values and a translated target address go to
 * getBrowserLoggedUrlUseCase. Its result becomes the query of a fixed entry address.
 * abrirRentaWebLogado can first fetch and store missing session values, so later calls to either
 * browser method find them in preferences. Filing goes through a menu element and the inherited
 * flujoCentralizadoApertura.
 */
package es.selbezo.dgc.mobile.ui.renta.estadotramitacion

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.RequestConfigurarRedireccionExterna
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
import es.selbezo.dgc.mobile.EVENT_NOT_LOGGED
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_RENTA_WEB_DIALOG
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.EstadoTramitacionState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Almost every constructor argument is only forwarded to AppViewModel, and just five are kept as
 * properties here. Use cases called below that are not properties here, such as
 * getPreferencesUseCase, getUserByNifUseCase, savePreferencesUseCase and
 * getValueFromKeyChainUseCase, must be reachable through the superclass. Renaming or hiding them
 * there breaks this class.
 */
class EstadoTramitacionViewModel(
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    private val configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    private val application: Application,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    preferencesManager: PreferencesManager,
    getPreferencesUseCase: GetPreferencesUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    validarPinUseCase: ValidarPinUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    val getContentMenuUseCase: GetContentMenuUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<EstadoTramitacionState, HomeNavigator.Navigation>(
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

    // Every screen starts from a default EstadoTramitacionState. The methods here never change it
    // and report their results only through single events.
    override fun createInitialViewState(): EstadoTramitacionState {
        return EstadoTramitacionState()
    }

    // Opens url, translated for idioma, in the external browser using only the session values
    // already stored. It never asks for new ones, so when none are stored the view only gets
    // EVENT_NOT_LOGGED.
    fun openUrlExternalBrowser(url: String, idioma: String) {
        // Las excepciones del caso de uso no se controlan aquí.
        executeUseCase {
            val preferences = getPreferencesUseCase.execute(Unit)
            val sessionId = preferences.preferencesSystemModel.sessionId
            val passphrase = preferences.preferencesSystemModel.passphrase
            val iv = preferences.preferencesSystemModel.iv
            val salt = preferences.preferencesSystemModel.salt

            val urlTraducida = UrlUtils.getTranslatedUrl(url, idioma)

            // Only null is tested here, unlike the isNullOrEmpty checks in abrirRentaWebLogado. A
            // stored sessionId of "" passes this check and reaches the use case, while the same
            // value there triggers a new redirect configuration.
            if (iv == null || passphrase == null || salt == null || sessionId == null) {
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
                return@executeUseCase
            }

            // A null stored session value sends event 1 above. Unlike abrirRentaWebLogado, this
            // method has no fallback that fetches them. The last three fields are passed empty, so
            // no user or tax year is attached to this URL.
            val input =
                GetBrowserLoggedUrlUseCase.Input(urlTraducida, iv!!, passphrase!!, salt!!, sessionId!!, "", "", "")

            // A null result is reported as EVENT_NOT_LOGGED. So unless the use case throws, the
            // view gets exactly one event once execution passes the session check.
            val urlEntrada = getBrowserLoggedUrlUseCase.execute(input)

            if (urlEntrada != null) {
                // The use case output is appended unchanged after the question mark, so it must
                // already be a query string. The same entry address is built in both branches of
                // abrirRentaWebLogado.
                val urlCompleta =
                    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?$urlEntrada"

                sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, urlCompleta))
            } else {
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
            }
        }
    }

    // Starts filing for the tax year ejercicio. ejercicio must parse as an Int, since toInt()
    // throws NumberFormatException on non-numeric text.
    fun onPresentarDeclaracionClicked(
        ejercicio: String,
        idioma: String,
        activeUser: UserModel?,
        context: Context,
        activity: FragmentActivity?
    ) {
        executeUseCase {
            // Years below 2021, or of five digits and more, get the web dialog instead of the
            // in-app flow. For example, 2020 and 10000 both stop here, while 2021 to 9999
            // continue.
            if (ejercicio.toInt() < 2021 || ejercicio.toInt() >= 10000) { // no presentan en ejercicios inferiores a 2021
                sendSingleEvent(EmaExtraData(EVENT_SHOW_RENTA_WEB_DIALOG))
                return@executeUseCase
            }
            val menu = getContentMenuUseCase.execute(Unit)
            val preferences = getPreferencesUseCase.execute(Unit)
            // Placeholder with blank fields. When the menu has zero or one elements it is not
            // replaced, and this blank element is what reaches flujoCentralizadoApertura below.
            var elementPresentacion: ElementModel? = ElementModel(
                "", "", "", "", "", "", "", "", "", "", "", "", "", null,
                "", "", "", "", "", "", "", "", "", null, "", null
            )
            if (menu.elementos.size > 1) {
                // Picks the menu action by year: 2021 gives PRESENTA_V3, exactly "2023" gives
                // PRESENTA_V5, and any other accepted year, such as 2022 or 2024, gives
                // PRESENTA_V4. The 2023 case compares the raw string, so only that exact text
                // matches it.
                val actionId = when {
                    ejercicio.toInt() == 2021 -> {
                        "PRESENTA_V3"
                    }
                    ejercicio == "2023" -> {
                        "PRESENTA_V5"
                    }
                    else -> {
                        "PRESENTA_V4"
                    }
                }
                // The !! makes a menu that lacks the chosen action throw here instead of skipping
                // the opening.
                elementPresentacion = menu.getElementFromAction(actionId)!!
            }
            // elementPresentacion cannot be null here, so the opening runs whenever execution
            // reaches this line. The "menu" origin and the false flag are passed as fixed values.
            elementPresentacion?.let { flujoCentralizadoApertura(it, "menu", context, false, idioma) }
        }
    }

    // Opens the web tax return for ejercicio in the external browser, signed in as the active
    // user. If the stored session values are missing or empty, it first asks for the external
    // redirection to be configured, stores the returned values and builds the address from them.
    // Otherwise it uses the stored values directly.
    @Suppress("LongMethod", "TooGenericExceptionCaught", "SpreadOperator")
    fun abrirRentaWebLogado(ejercicio: String, idioma: String) {
        executeUseCase {
            val preferences = getPreferencesUseCase.execute(Unit)
            val sessionId = preferences.preferencesSystemModel.sessionId
            val passphrase = preferences.preferencesSystemModel.passphrase
            val iv = preferences.preferencesSystemModel.iv
            val salt = preferences.preferencesSystemModel.salt

            // The holder only supplies nifTitular and hashReferenciaTitular for the redirect
            // request. A null holder sends both as empty strings.
            val titular = getTitularUseCase.execute(Unit)
            // Preferences are read a second time here only to get activeUserNif. The lookup result
            // decides whether anything else happens.
            val activeUser = getUserByNifUseCase.execute(
                getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif
            )

            // Without an active user the method ends with no event, so the view gets no feedback.
            if (activeUser == null) {
                return@executeUseCase
            }

            // Empty strings count as missing here, so a session value saved as "" is fetched again
            // on every call.
            if (iv.isNullOrEmpty() ||
                passphrase.isNullOrEmpty() ||
                salt.isNullOrEmpty() ||
                sessionId.isNullOrEmpty()
            ) {
                // Sin datos de sesión guardados: se configura la redirección externa para obtenerlos
                try {
                    // The request identifies the device by its device name, the Android id from
                    // the content resolver, the package name and two keychain values read by key
                    // name.
                    val configurarRedireccionExternaRequest = RequestConfigurarRedireccionExterna(
                        modelo = DeviceUtils.getDeviceName(),
                        id_app = DeviceUtils.getAndroidId(
                            application.contentResolver
                        ),
                        aplicacion = application.packageName,
                        id_dispositivo = getValueFromKeyChainUseCase.execute("id_device_key"),
                        password_dispositivo = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                        nifTitular = titular?.nif ?: "",
                        hashReferenciaTitular = titular?.hashReferencia ?: ""
                    )
                    // The !! turns a null response into a NullPointerException, which the catch
                    // below maps to its general error event.
                    val configurarRedireccionExterna =
                        configurarRedireccionExternaUseCase.execute(configurarRedireccionExternaRequest)!!
                    // Exactly one branch runs: "OK", "KO", or any other status string, which goes
                    // to manageUnknownResponse.
                    when (configurarRedireccionExterna.status) {
                        "OK" -> {
                            val respuesta = configurarRedireccionExterna.respuesta
                            if (respuesta == null) {
                                // An OK status without a body ends silently, saving nothing and
                                // sending no event.
                                return@executeUseCase
                            } else {
                                // Guardamos el sesionId, passphrase, iv y salt en Preferencias
                                savePreferencesUseCase.execute {
                                    // Values are saved before the address is built. So even if
                                    // later steps fail or return null, the next call finds them
                                    // and takes the stored-session branch.
                                    it.copy(
                                        preferencesSystemModel = it.preferencesSystemModel.copy(
                                            sessionId = respuesta.sesion_id,
                                            passphrase = respuesta.passphrase,
                                            iv = respuesta.iv,
                                            salt = respuesta.salt
                                        )
                                    )
                                }
                                val urlTraducida = UrlUtils.getTranslatedUrl(
                                    "https://www9.agenciatributaria.gob.es/wlpl/RENTA-WEB",
                                    idioma
                                )
                                // The !! on the response fields throw inside the try when a field
                                // is absent, which ends in the general error event. The null just
                                // saved is then treated as missing on the next call, so the values
                                // are fetched again.
                                val input = GetBrowserLoggedUrlUseCase.Input(
                                    urlTraducida,
                                    respuesta.iv!!,
                                    respuesta.passphrase!!,
                                    respuesta.salt!!,
                                    respuesta.sesion_id!!,
                                    activeUser.nif,
                                    activeUser.referencia,
                                    ejercicio
                                )

                                val urlEntrada = getBrowserLoggedUrlUseCase.execute(input)

                                // Unlike openUrlExternalBrowser, a null result here sends no event
                                // at all.
                                if (urlEntrada != null) {
                                    val urlCompleta =
                                        "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?$urlEntrada"
                                    sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, urlCompleta))
                                }
                            }
                        }
                        "KO" -> {
                            // Only error code "3500" asks the view to restart the app, passing the
                            // server message. It is also logged at error level, with the third
                            // argument true only when the crashlytics field equals "S".
                            if (configurarRedireccionExterna.codigo_error == "3500") {
                                LogManager().log(
                                    EstadoTramitacionViewModel::class.java.name,
                                    configurarRedireccionExterna.codigo_error + ": " +
                                            configurarRedireccionExterna.mensaje,
                                    configurarRedireccionExterna.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        configurarRedireccionExterna.mensaje
                                    )
                                )
                            } else {
                                // Every other KO code goes to the shared manageStandardKoResponse,
                                // tagged with this class name.
                                manageStandardKoResponse(
                                    configurarRedireccionExterna,
                                    EstadoTramitacionViewModel::class.java.name
                                )
                            }
                        }
                        else -> {
                            // Estado de respuesta no reconocido
                            manageUnknownResponse(
                                configurarRedireccionExterna,
                                EstadoTramitacionViewModel::class.java.name
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Each exception type maps to its own numeric single event. Anything that is
                    // not a NoInternetException, TimeoutException or HostException, including
                    // NullPointerExceptions from the !! above, gets 24604.
                    when (e) {
                        is NoInternetException -> {
                            // No hay conexión a internet
                            sendSingleEvent(EmaExtraData(24602))
                        }
                        is TimeoutException -> {
                            // Se agotó el timeout
                            sendSingleEvent(EmaExtraData(24601))
                        }
                        is HostException -> {
                            // No hay conectividad con el host
                            sendSingleEvent(EmaExtraData(24603))
                        }
                        else -> {
                            // Error general
                            sendSingleEvent(EmaExtraData(24604))
                        }
                    }
                }
            } else {
                // The stored values are known to be non-empty here, so
                // configurarRedireccionExternaUseCase is not called and nothing is saved.
                val urlTraducida = UrlUtils.getTranslatedUrl("https://www9.agenciatributaria.gob.es/wlpl/RENTA-WEB", idioma)
                // Unlike in openUrlExternalBrowser, the active user's nif and referencia and the
                // tax year are sent along with the session values.
                val input = GetBrowserLoggedUrlUseCase.Input(
                    urlTraducida,
                    iv,
                    passphrase,
                    salt,
                    sessionId,
                    activeUser.nif,
                    activeUser.referencia,
                    ejercicio
                )

                // Exceptions from this call are not caught in this method, since the try covers
                // only the other branch.
                val urlEntrada = getBrowserLoggedUrlUseCase.execute(input)

                if (urlEntrada != null) {
                    val urlCompleta =
                        "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?$urlEntrada"

                    sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, urlCompleta))
                }
            }
        }
    }

    // Left empty, so this screen makes no toolbar changes of its own when the main activity
    // configures toolbars.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }
}
