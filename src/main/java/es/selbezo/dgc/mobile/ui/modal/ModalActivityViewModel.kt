/*
 * Shows a notice in a modal screen and marks it as read, on top of the shared session logic in
 * AppViewModel. Nearly all constructor dependencies go straight to the superclass, and only the
 * acknowledgement and notice-update use cases stay here. onStart reads the app language and
 * onStartFirstTime caches the stored preferences, both inside executeUseCase blocks. markAsRead
 * sends a read acknowledgement to the service, then updates the notice locally. Each outcome of
 * those two calls becomes a logged error, a delegated KO handler or a single event the view can
 * react to.
 */
package es.selbezo.dgc.mobile.ui.modal

import android.app.Application

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestAcuseReciboModel
import es.selbezo.dgc.domain.usecase.AcuseReciboUseCase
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
import es.selbezo.dgc.domain.usecase.UpdateNoticeUseCase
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
import es.selbezo.dgc.mobile.EVENT_UPDATE_NUMBER_UNREAD_NOTICES
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.HomeToolbarsState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * The ViewModel is typed to HomeToolbarsState and HomeNavigator.Navigation, so it shares state and
 * navigation types with the home screens. Only acuseReciboUseCase and updateNoticeUseCase are
 * declared private val, because markAsRead is the only code here that needs them and the
 * superclass does not receive them. The superclass argument list is passed by position, so it must
 * follow AppViewModel's parameter order exactly. Reordering two arguments of the same type would
 * still compile, but it would wire the wrong use case.
 */
class ModalActivityViewModel(
    getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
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
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    validarPinUseCase: ValidarPinUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    private val acuseReciboUseCase: AcuseReciboUseCase,
    private val updateNoticeUseCase: UpdateNoticeUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase,
) : AppViewModel<HomeToolbarsState, HomeNavigator.Navigation>(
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
    getJwtUseCase,

    ) {

    //Variables
    private var preferences: PreferencesModel? = null
    // Constructor parameters handed to the superclass are not stored here; the get-preferences and
    // keychain use cases that onStart, onStartFirstTime and markAsRead use are AppViewModel's.
    private val preferencesManager = preferencesManager


    // The state starts as a default HomeToolbarsState, and this class never changes it afterwards.
    override fun createInitialViewState(): HomeToolbarsState {
        return HomeToolbarsState()
    }

    // The language is read inside executeUseCase and assigned to idioma. That property is not
    // declared in this class, so it comes from AppViewModel. The return value is whatever
    // super.onStart gives for the same input state.
    override fun onStart(inputState: EmaState<HomeToolbarsState>): Boolean {
        executeUseCase {
            idioma = preferencesManager.getLanguageApp()
        }
        return super.onStart(inputState)
    }

    // The superclass's first-start handling runs first. Only after that are the stored preferences
    // loaded into the private preferences field.
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        executeUseCase {
            preferences = getPreferencesUseCase.execute(Unit)
        }
    }

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
        TODO("Not yet implemented")
    }

    /**
     * Envía el acuse de recibo de la notificación y, si el servicio responde OK,
     * la marca como leída y la actualiza en local.
     */
    fun markAsRead(notice: NoticeModel) {
        // The whole exchange runs inside one executeUseCase block. The try/catch turns any
        // exception from the acknowledgement, the keychain reads or the local update into a single
        // event instead of letting it escape.
        executeUseCase {
            try {
                // The request carries the notice id and type, the literal "L", and two values read
                // from the keychain under the keys "id_device_key" and "pasword_device_key". Both
                // keychain reads happen before the network call, so a failure there lands in the
                // same catch as a network error.
                val response = acuseReciboUseCase.execute(RequestAcuseReciboModel(notice.id_notice, notice.type, "L", getValueFromKeyChainUseCase.execute("id_device_key"),getValueFromKeyChainUseCase.execute("pasword_device_key") ))
                    // The outcome is chosen by the status string. "OK" updates the notice locally,
                    // "KO" is treated as a service error, and any other value is handed to
                    // manageUnknownResponse.
                    when (response.status) {
                        "OK" -> {
                            // The read flag is set on the notice object the caller passed in,
                            // before it is stored. The caller's instance therefore shows it as
                            // read from this point on, whatever the local update returns.
                            notice.read = 1
                            // This inner response shadows the acknowledgement response. Inside
                            // this branch, response is the string result of the local update, not
                            // the service reply.
                            val response = updateNoticeUseCase.execute(notice)
                            // Only "KO" and "OK" are handled. Any other result of the local update
                            // produces no log and no event.
                            when (response) {
                                "KO" -> {
                                    // A failed local update is only logged at ERROR level, with
                                    // the flag argument set to true. No event is sent, so the
                                    // unread counter is not refreshed.
                                    LogManager().log(ModalActivityViewModel::class.java.name, "30214", true, LoggerUtils.LogLevel.ERROR)
                                }
                                "OK" -> {
                                    // The screen that shows the unread count is told to refresh it
                                    // only after the local store accepted the change.
                                    sendSingleEvent(EmaExtraData(EVENT_UPDATE_NUMBER_UNREAD_NOTICES))
                                }
                            }
                        }
                        "KO" -> {
                            // Error code "3500" is the only KO code handled here. It is logged
                            // with the service's code and message, and the flag argument is true
                            // only when the response's crashlytics field is "S".
                            if (response.codigo_error == "3500") {
                                LogManager().log(ModalActivityViewModel::class.java.name, response.codigo_error + ": " + response.mensaje,
                                    response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                // Unlike the standard KO path, this event carries the service's
                                // own message together with the 0x4C code, so the view can display
                                // the text it received.
                                sendSingleEvent(EmaExtraData(0x4C, response.mensaje))
                            } else {
                                // Any other KO code goes to the superclass's standard handler,
                                // along with this class's name for logging.
                                manageStandardKoResponse(response, ModalActivityViewModel::class.java.name)
                            }
                        }
                        else -> {
                            // A status that is neither "OK" nor "KO" goes to the superclass's
                            // unknown-response handler.
                            manageUnknownResponse(response, ModalActivityViewModel::class.java.name)
                        }
                    }

            }catch (exception: Exception){
                // Exceptions are checked in this order and the first matching type decides the
                // event. No internet sends 22202, a timeout sends 22201 and a host error sends
                // 22203. Any other exception, including ones from the keychain or the local
                // update, falls through to 22204.
                if (exception is NoInternetException) {
                    sendSingleEvent(EmaExtraData(22202))
                } else if (exception is TimeoutException) {
                    sendSingleEvent(EmaExtraData(22201))
                } else if (exception is HostException) {
                    sendSingleEvent(EmaExtraData(22203))
                } else {
                    sendSingleEvent(EmaExtraData(22204))
                }

            }
        }
    }
}
