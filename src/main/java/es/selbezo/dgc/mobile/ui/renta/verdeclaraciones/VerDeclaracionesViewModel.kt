/*
 * Loads a user's previous tax returns for one fiscal year and shows them on screen, and builds an
 * authenticated link that opens in an external browser. When the screen starts, onStart passes the
 * year, user and two enablement flags from the input state to a single fetch. That fetch shows a
 * progress indicator, calls the previous-returns use case, turns the response status into either a
 * state update or a one-shot event, and always hides the progress again. openUrlExternalBrowser
 * reads session data from preferences and emits either the final URL or a not-logged event.
 * Preferences, language helpers and the standard error handlers come from the AppViewModel base
 * class.
 */
package es.selbezo.dgc.mobile.ui.renta.verdeclaraciones

import android.app.Application

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestDeclaracionesAnterioresModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeclaracionesAnterioresUseCase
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
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_NOT_LOGGED
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.VerDeclaracionesState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

import org.bouncycastle.tls.TlsFatalAlert

/**
 * Only declaracionesAnterioresUseCase and getBrowserLoggedUrlUseCase are kept as private
 * properties. Every other dependency is a plain constructor parameter handed to AppViewModel.
 * Plain parameters are not visible inside member functions, so names used below such as
 * getPreferencesUseCase, idiomaUtils and idiomaApp resolve to members inherited from the base
 * class.
 */
class VerDeclaracionesViewModel(
    getPreferencesUseCase: GetPreferencesUseCase,
    private val declaracionesAnterioresUseCase: DeclaracionesAnterioresUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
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
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    validarPinUseCase: ValidarPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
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
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<VerDeclaracionesState, HomeNavigator.Navigation>(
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

    // The screen starts from a default VerDeclaracionesState. The list and the message text are
    // filled in later by updateViewState calls once the fetch returns.
    override fun createInitialViewState(): VerDeclaracionesState = VerDeclaracionesState()

    // Left empty, so this screen makes no toolbar changes through the main activity view model.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

    // The input state must carry data, because the year, the active user and both flags are read
    // from it. The fetch is started before the base onStart runs, and the base method's return
    // value is passed back unchanged.
    override fun onStart(inputState: EmaState<VerDeclaracionesState>): Boolean {
        val data = inputState?.data!!
        getDeclaracionesAnterioresAndUpdateView(
            data.ejercicio,
            data.activeUser,
            data.habilitadoClave,
            data.habilitadoRef
        )
        return super.onStart(inputState)
    }

    // Requests previous returns for one year and maps the outcome onto the view. The state may get
    // the list with the active user's NIF and the year, get a text message, or stay unchanged.
    // Alternatively a restart, not-logged or error event may be sent, or the base class KO and
    // unknown handlers may take over.
    private fun getDeclaracionesAnterioresAndUpdateView(
        ejercicio: String,
        activeUser: UserModel?,
        habilitadoClave: Boolean,
        habilitadoRef: Boolean
    ) {
        // Everything runs inside the base executeUseCase block. A failure from the use case, from
        // the preference read or from any forced unwrap below lands in the catch branch.
        executeUseCase {
            try {
                // Progress is shown first. Every path through the try reaches the hide event at
                // the end, and the catch sends it too, so the indicator is never left showing.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The remote call is made only when at least one of the two flags is true. The
                // request is built from the fixed first value, the year and the possibly null
                // active user.
                val response  = if (habilitadoClave || habilitadoRef ) {
                    val requestDeclaracionesAnterioresModel = RequestDeclaracionesAnterioresModel(
                        "232",
                        ejercicio,
                        activeUser
                    )
                    declaracionesAnterioresUseCase.execute(requestDeclaracionesAnterioresModel)
                } else {
                    null
                }
                // with makes the response the receiver. Inside the updateViewState lambdas, this
                // is the view state, so the response fields are reached through this@with.
                with(response!!) {
                    // Dispatch is on the status string. "OK" and "KO" are handled here, and any
                    // other value, including null, goes to the base class unknown-response
                    // handler.
                    when (this.status) {
                        "OK" -> {
                            // The respuesta field must be present for an OK response. If its list
                            // is null, the elvis branch runs and sets a text message instead of a
                            // list.
                            this.respuesta!!.declaracionesAnteriores?.let { declaracionesAnteriores ->
                                if (declaracionesAnteriores.isEmpty()) {
                                    // An empty list leaves the state untouched and sets no
                                    // message. This returns only from the with block, so the
                                    // hide-progress event below is still sent.
                                    return@with
                                }
                                // The NIF is read from preferences when the response arrives, not
                                // when the screen starts. It is stored alongside the list so both
                                // always describe the same user.
                                val activeUserNif =
                                    getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif
                                // The list, NIF and year are written in one copy, so the view
                                // never sees a list paired with another year.
                                updateViewState {
                                    copy(declaracionesAnteriores = declaracionesAnteriores,
                                        userNif = activeUserNif,
                                        ejercicio = ejercicio)
                                }
                            } ?: updateViewState {
                                // An empty server message is replaced by the localized no-returns
                                // text for the app language. Any other message is shown as
                                // received. For example, mensaje "" shows
                                // getSinDeclaracion(idiomaApp).
                                copy(texto = if (this@with.mensaje == "") {
                                    idiomaUtils.getSinDeclaracion(idiomaApp)
                                } else {
                                    this@with.mensaje
                                })
                            }
                        }

                        "KO" -> {
                            // Error code "3500" is checked before the crashlytics flag, so it
                            // always wins. It is logged at ERROR level, then a restart-app event
                            // carrying the server message is sent.
                            if (this.codigo_error == "3500") {
                                LogManager().log(
                                    VerDeclaracionesViewModel::class.java.name,
                                    "${this.codigo_error}: ${this.mensaje}",
                                    this.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        this.mensaje
                                    )
                                )
                            } else if (this.crashlytics == "N") {
                                // When crashlytics is "N", the KO message is shown on screen using
                                // the same empty-message fallback as the OK branch. The log call
                                // that follows then passes false as its crashlytics flag.
                                updateViewState {
                                    copy(texto = if (this@with.mensaje == "") {
                                        idiomaUtils.getSinDeclaracion(idiomaApp)
                                    } else {
                                        this@with.mensaje
                                    })
                                }
                                LogManager().log(
                                    VerDeclaracionesViewModel::class.java.name,
                                    "${this.codigo_error}: ${this.mensaje}",
                                    this.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                            } else {
                                // Any other KO response, meaning a code other than "3500" and a
                                // crashlytics value other than "N", goes to the shared base class
                                // handler. The handler is tagged with this class name.
                                manageStandardKoResponse(this, VerDeclaracionesViewModel::class.java.name)
                            }
                        }
                        else -> {
                            // Covers any status other than "OK" or "KO".
                            manageUnknownResponse(this, VerDeclaracionesViewModel::class.java.name)
                        }
                    }
                }
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            } catch (e: Exception) {
                // Progress is hidden before the error event is sent, so the indicator is cleared
                // before the error is shown.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Each known exception type maps to its own numeric event id, carrying the
                // exception message. TlsFatalAlert is the BouncyCastle TLS failure alert. Any
                // other exception, including a failed forced unwrap above, falls through to the
                // last id.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(22602, e.message))
                    }

                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(22601, e.message))
                    }

                    is HostException -> {
                        sendSingleEvent(EmaExtraData(22603, e.message))
                    }

                    is TlsFatalAlert -> sendSingleEvent(
                        EmaExtraData(
                            22605,
                            e.message
                        )
                    )

                    else -> sendSingleEvent(
                        EmaExtraData(
                            22604,
                            e.message
                        )
                    )
                }
            }
        }
    }

    // Builds a signed-in URL for the external browser from the given URL and language. The result
    // is delivered only as a one-shot event, never through the view state.
    fun openUrlExternalBrowser(url: String, idioma: String) {
        executeUseCase {
            // The session id, passphrase, IV and salt are read fresh from preferences on each
            // call. If any of them is null, event 1 is sent and no URL is built.
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            val sessionId = preferencesModel.preferencesSystemModel.sessionId
            val passphrase = preferencesModel.preferencesSystemModel.passphrase
            val iv = preferencesModel.preferencesSystemModel.iv
            val salt = preferencesModel.preferencesSystemModel.salt

            // The URL is translated for the requested language before the session check. This
            // translated form is what the use case receives.
            val translatedUrl = UrlUtils.getTranslatedUrl(url, idioma)

            if (iv == null || passphrase == null || salt == null || sessionId == null) {
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
                return@executeUseCase
            }

            // The translated URL and the four session values fill the first five input fields. The
            // last three fields are passed as empty strings.
            val inputBrowserLoggedUrlUseCase = GetBrowserLoggedUrlUseCase.Input(translatedUrl,
                iv!!,
                passphrase!!,
                salt!!,
                sessionId!!,
                "",
                "",
                "")

            // The use case output is treated as a ready query string. A null result means no URL
            // can be built, so the not-logged event is sent instead.
            val result = getBrowserLoggedUrlUseCase.execute(inputBrowserLoggedUrlUseCase)

            if (result != null) {
                // The use case result is appended after the question mark of a fixed sign-in
                // endpoint. The full URL travels as the payload of the open-in-external-browser
                // event.
                val finalUrl =
                    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?$result"
                sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, finalUrl))
            } else {
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
            }
        }
    }

}
