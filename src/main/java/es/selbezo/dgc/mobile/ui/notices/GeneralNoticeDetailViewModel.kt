/*
 * Drives the notice detail screen's one action: telling the server that a notice has been opened,
 * then recording that locally. markAsRead sends a receipt request built from the notice and two
 * keychain values. On an "OK" reply it flags the notice as read, saves it and emits an event so
 * the unread count can be refreshed. A "KO" reply either triggers an app-restart event for one
 * error code or goes to the base class's standard KO handling, while other statuses and thrown
 * exceptions become single events carrying numeric codes. AppViewModel receives every collaborator
 * except the receipt and notice-update use cases, and supplies executeUseCase, sendSingleEvent and
 * the response handlers used here.
 */
package es.selbezo.dgc.mobile.ui.notices

import android.app.Application

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestAcuseReciboModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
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
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_UPDATE_NUMBER_UNREAD_NOTICES
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.GeneralNoticeDetailState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * ViewModel whose state is GeneralNoticeDetailState and whose navigation type is
 * HomeNavigator.Navigation. Only acuseReciboUseCase and updateNoticeUseCase are declared as
 * properties. Every other constructor parameter is a plain parameter passed by name to
 * AppViewModel, so a new dependency used inside this class's methods must be declared with val or
 * read through a member the base class exposes.
 */
class GeneralNoticeDetailViewModel(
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
    private val acuseReciboUseCase: AcuseReciboUseCase,
    private val updateNoticeUseCase: UpdateNoticeUseCase,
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
    AppViewModel<GeneralNoticeDetailState, HomeNavigator.Navigation>(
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

    // Starts the screen from a GeneralNoticeDetailState built with its default arguments. Nothing
    // in this class updates that state afterwards, because markAsRead communicates only through
    // single events.
    override fun createInitialViewState(): GeneralNoticeDetailState {
        return GeneralNoticeDetailState()
    }

    // The notice's id_notice and type go into the request, and its read field is changed in place
    // on success. The caller's own reference therefore sees read = 1 even when the local save
    // later reports "KO".
    fun markAsRead(notice: NoticeModel) {
        // The whole exchange, remote request and local update, runs inside the base class's
        // executeUseCase block. The try wraps both steps, so an exception from either ends in the
        // catch below instead of propagating out of this block.
        executeUseCase {
            try {
                // Builds the receipt request from the notice id and type, the fixed value "L", and
                // two values read from the keychain under the keys "id_device_key" and
                // "pasword_device_key". Both keychain lookups run before the request is sent, on
                // every call. getValueFromKeyChainUseCase is not a val here, so the name resolves
                // to a member inherited from AppViewModel, since plain constructor parameters are
                // not visible inside methods.
                val response: ResponseServiceModel =
                    acuseReciboUseCase.execute(
                        (RequestAcuseReciboModel(
                            notice.id_notice,
                            notice.type,
                            "L",
                            getValueFromKeyChainUseCase.execute("id_device_key"),
                            getValueFromKeyChainUseCase.execute("pasword_device_key")
                        ))
                    )

                // Branches on the reply's status string. The comparison is exact, so any status
                // other than "OK" or "KO", including a different letter case such as "ok", falls
                // to the else branch.
                when (response.status) {
                    "OK" -> {
                        // Set before calling updateNoticeUseCase so the record handed to it
                        // already carries read = 1. Moving this line after the update would save
                        // the notice with its old read value.
                        notice.read = 1
                        // Only "KO" and "OK" from the local update are acted on. Any other
                        // returned string is ignored, with no log and no event.
                        when (updateNoticeUseCase.execute(notice)) {
                            "KO" -> {
                                // Local update failed: log it as an error
                                LogManager().log(
                                    GeneralNoticeDetailViewModel::class.java.name,
                                    "30214",
                                    true,
                                    LoggerUtils.LogLevel.ERROR
                                )
                            }
                            "OK" -> {
                                // Emitted only after both the server acknowledged the receipt and
                                // the local update reported "OK", so listeners that recount unread
                                // notices see the new value.
                                sendSingleEvent(
                                    EmaExtraData(EVENT_UPDATE_NUMBER_UNREAD_NOTICES)
                                )
                            }
                        }
                    }
                    "KO" -> {
                        // Error code "3500" is handled separately: it is logged here and followed
                        // by a restart event instead of the generic KO handling. Every other KO
                        // code goes to manageStandardKoResponse.
                        if(response.codigo_error == "3500"){
                            // The log line joins the reply's error code and message, for example
                            // "3500: <mensaje>". The third argument is true only when the reply's
                            // crashlytics field equals "S" exactly, and any other value yields
                            // false.
                            LogManager().log(
                                GeneralNoticeDetailViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            // The restart event carries the server's message as extra data, so
                            // whatever listens for EVENT_REINICIAR_APP can use it. The notice is
                            // neither marked as read nor saved on this path.
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                        }else {
                            // Delegates to the base class with this class's name as the tag, so KO
                            // replies with other codes go through the same shared handler used by
                            // other AppViewModel subclasses.
                            manageStandardKoResponse(
                                response,
                                GeneralNoticeDetailViewModel::class.java.name
                            )
                        }
                    }
                    else -> {
                        // Also tagged with this class's name. It is reached for any status that is
                        // neither "OK" nor "KO", and the notice is neither marked nor saved.
                        manageUnknownResponse(
                            response,
                            GeneralNoticeDetailViewModel::class.java.name
                        )
                    }
                }
            } catch (e: Exception) {
                // Maps each exception type to its own numeric code: no-connection, timeout and
                // host errors each get a distinct code. Every other Exception gets the catch-all
                // code, including failures in the keychain reads or in the local update. If the
                // failure happened after the read field was set in the "OK" branch, the in-memory
                // notice still shows read = 1.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(22202))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(22201))
                    is HostException -> sendSingleEvent(EmaExtraData(22203))
                    else -> sendSingleEvent(EmaExtraData(22204))
                }
            }
        }
    }

    // The body is empty, so this screen makes no toolbar changes through MainActivityViewModel
    // when the base class calls this hook.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

    }

}
