/*
 * Drives the document-signing screen: it sends a signing request for a given URL to a use case and
 * turns the reply into either navigation to the signed-document screen or one-off UI events.
 * firmarDocumento reads the selected software and NFC certificates from shared static fields on
 * BaseActivity, so another screen must set them before the call. An "OK" reply is mapped into a
 * DocumentoModel and passed on in a DocumentoFirmadoState. A "KO" reply is split by error code,
 * and any other status goes to the base class's handler. Exceptions end in a hide-progress event
 * followed by one numeric event chosen by exception type.
 */
package es.selbezo.dgc.mobile.ui.signdocuments

import android.app.Application

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DocumentoModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.CertificadoNfcModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.RequestFirmaBasicaAppModel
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
import es.selbezo.dgc.domain.usecase.FirmaBasicaAppAppUseCase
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
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DocumentoFirmadoState
import es.selbezo.dgc.mobile.state.FirmarDocumentoState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * All constructor parameters but one are forwarded unchanged to AppViewModel, so adding or
 * removing a dependency there means editing both lists. Only firmaBasicaAppAppUseCase is kept as a
 * property of this class, because firmarDocumento is the only code here that calls a use case
 * directly. Parameter names such as bajaUsuarioUserCase must match the base class's named
 * parameters exactly, or the call will not compile.
 */
class FirmarDocumentoViewModel(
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
    private val firmaBasicaAppAppUseCase: FirmaBasicaAppAppUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<FirmarDocumentoState, HomeNavigator.Navigation>(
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
    deleteCookiesSgatIdUsrSedeUseCase= deleteCookiesSgatIdUsrSedeUseCase,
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
    // Left empty, so this screen makes no toolbar changes through MainActivityViewModel.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

    // The screen starts from a default FirmarDocumentoState. This class never updates it later,
    // because its results leave either through navigation or through single events.
    override fun createInitialViewState(): FirmarDocumentoState {
        return FirmarDocumentoState()
    }

    // Signs the document at urlFirma with whichever certificate is currently selected. idioma,
    // activeUser and isWww6Domain are not used for the request's outcome. They are carried into
    // the next screen's state so it can show the signed document in the same language, for the
    // same user and domain.
    fun firmarDocumento(urlFirma: String, isWww6Domain: Boolean, idioma: String, activeUser: UserModel?){
        // The whole attempt runs inside the base class's executeUseCase, so the try/catch below
        // sees every failure of the request and of the mapping.
        executeUseCase {
            try {
                // The progress indicator is shown before the certificates are read or the network
                // call starts. Within this method only the catch block sends EVENT_HIDE_PROGRESS.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // Both certificates are read from static fields on BaseActivity at the moment of
                // the call, not passed in, so their values depend on what was last stored there.
                // Either one may be null.
                val certificadoSoftware: CertificadoSoftwareModel? = BaseActivity.certificadoSoftware
                val certificadoNfc: CertificadoNfcModel? = BaseActivity.certificadoNfc
                // The flag is true only when a software certificate is present. An NFC certificate
                // alone leaves it false. For example, certificadoSoftware = null with
                // certificadoNfc set gives false.
                val certificadoSeleccionado: Boolean = BaseActivity.certificadoSoftware != null
                // The arguments are positional, so their order must match
                // RequestFirmaBasicaAppModel's constructor: URL, domain flag, software
                // certificate, NFC certificate, then the selection flag.
                val response = firmaBasicaAppAppUseCase.execute(RequestFirmaBasicaAppModel(
                    urlFirma,
                    isWww6Domain,
                    certificadoSoftware,
                    certificadoNfc,
                    certificadoSeleccionado))
                // Status is compared as an exact string. "OK" and "KO" have their own branches,
                // and any other value, null included, falls to manageUnknownResponse.
                if(response.status == "OK"){
                    // Every field of respuesta is force-unwrapped. If respuesta or any of its
                    // seven fields is null, a NullPointerException is thrown here, the catch block
                    // handles it, and the UI gets the generic 27304 event instead of navigation.
                    val documentoModelTest = DocumentoModel(
                        url = response.respuesta!!.url!!,
                        csv = response.respuesta!!.csv!!,
                        huella = response.respuesta!!.huella!!,
                        descripcion = response.respuesta!!.descripcion!!,
                        procedimiento = response.respuesta!!.procedimiento!!,
                        fechaAlta = response.respuesta!!.fechaAlta!!,
                        estado = response.respuesta!!.estado!!
                    )

                    // isWww6Domain is passed positionally as the last argument, after four named
                    // ones, so it must stay in that position to bind to the right parameter.
                    val documentoFirmadoState = DocumentoFirmadoState(idiomaApp = idioma,
                        activeUser = activeUser,
                        documento = documentoModelTest,
                        mostrarCheck = true,
                        isWww6Domain)
                    // The signed document reaches the next screen only through this navigation
                    // argument. mostrarCheck is always true on this path.
                    navigate(HomeNavigator.Navigation.FirmarDocumentoToDocumentoFirmado(documentoFirmadoState))

                } else if(response.status == "KO") {

                    // Error codes are matched as strings. Only "3500" has special handling. Every
                    // other code, null included, goes to manageStandardKoResponse.
                    when(response.codigo_error){
                        "3500" ->{
                            // A new LogManager is built for each log call. The log line is the
                            // code and message joined with a colon, for example "3500: <mensaje>".
                            // The third argument is true only when the response's crashlytics
                            // field equals exactly "S".
                            val logManager = LogManager()
                            logManager.log(
                                FirmarDocumentoViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            // Code "3500" does not go through the standard KO handling. It raises
                            // EVENT_REINICIAR_APP and carries the server's message as the event's
                            // extra data for whoever shows the restart.
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    response.mensaje
                                )
                            )
                        } else -> {
                            // Every other KO code is handed to the base class together with this
                            // class's fully qualified name, so that handler can report where the
                            // response came from.
                            manageStandardKoResponse(response = response, className = "${FirmarDocumentoViewModel::class.java.name}")
                        }
                    }
                }else{
                    // Statuses other than "OK" and "KO" are delegated the same way.
                    manageUnknownResponse(response = response, className = "${FirmarDocumentoViewModel::class.java.name}")
                }
            } catch (e: Exception) {
                // The progress indicator is hidden first, before the error event, so the two
                // events reach observers in that order.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // The exception's type picks which fixed numeric event is sent. The numbers are
                // passed as they are. Their meaning is defined by whatever observes these events.
                when(e){
                    is NoInternetException -> {
                        // NoInternetException maps to event 27302.
                        sendSingleEvent(EmaExtraData(27302))
                    } is TimeoutException -> {
                        // TimeoutException maps to event 27301.
                        sendSingleEvent(EmaExtraData(27301))
                    } is HostException -> {
                        // HostException maps to event 27303.
                        sendSingleEvent(EmaExtraData(27303))
                    } else -> {
                    // Any other Exception maps to event 27304. This includes a
                    // NullPointerException from the force-unwraps in the OK branch.
                    sendSingleEvent(EmaExtraData(27304))
                    }
                }
            }
        }
    }
}
