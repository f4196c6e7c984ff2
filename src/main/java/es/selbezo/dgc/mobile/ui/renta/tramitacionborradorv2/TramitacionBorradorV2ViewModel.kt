/*
 * Drives the screen that processes an income-tax draft: it loads the draft, saves changes to it,
 * previews its PDF, submits it and then moves to the confirmation screen. The UI learns results in
 * two ways. The view state holds declarationType and the DeclarationModel built from each OK
 * response. One-off EmaExtraData events carry progress, PDF paths, URLs and numeric error codes.
 * loadData, previewPDF, saveChanges and submitDeclaration follow the same steps: show progress,
 * call one remote use case, hide progress, branch on status "OK", "KO" or anything else, and turn
 * thrown exceptions into a group of four codes belonging to that method. The save, preview and
 * submit calls take a DeclarationModel, such as the one kept in the view state, and send back its
 * declarationType and timeSES. Every request that involves the partner also forwards nifConyuge
 * and cookiesWww6Conyuge.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2

import android.app.Application

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestConsultaBorradorModel
import es.selbezo.dgc.domain.model.RequestModificaBorradorModel
import es.selbezo.dgc.domain.model.RequestPresentaDeclaracionModel
import es.selbezo.dgc.domain.model.RequestPrevisualizaDeclaracionModel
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
import es.selbezo.dgc.domain.usecase.ModificaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionUseCase
import es.selbezo.dgc.domain.usecase.PrevisualizaDeclaracionUseCase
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
import es.selbezo.dgc.mobile.EVENT_COOKIES_CADUCADAS_CONYUGE
import es.selbezo.dgc.mobile.EVENT_ERROR_MODIFICAR_BORRADOR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_NOT_LOGGED
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_IDENTIFICADO_ELIGIO_FAVORABLE
import es.selbezo.dgc.mobile.EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_IDENTIFICADO_ELIGIO_INDIVIDUAL
import es.selbezo.dgc.mobile.EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_NO_IDENTIFICADO
import es.selbezo.dgc.mobile.EVENT_TRY_TO_DOWNLOAD_PDF
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeclarationSubmittedV2State
import es.selbezo.dgc.mobile.state.TramitacionBorradorV2State
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Most constructor parameters are passed straight to AppViewModel. Members used below but not
 * copied into fields, such as getUserByNifUseCase, applyHashWithSHAUseCase, getPreferencesUseCase
 * and idioma, resolve to members inherited from that superclass.
 */
class TramitacionBorradorV2ViewModel(
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    previsualizaDeclaracionUseCase: PrevisualizaDeclaracionUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    modificaBorradorUseCase: ModificaBorradorUseCase,
    presentaDeclaracionUseCase: PresentaDeclaracionUseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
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
    getTitularUseCase: GetTitularUseCase,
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
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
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
) : AppViewModel<TramitacionBorradorV2State, HomeNavigator.Navigation>(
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

    // Starts with a default state. Only loadData sets declarationType, and only loadData and
    // saveChanges replace declarationModel.
    override fun createInitialViewState(): TramitacionBorradorV2State = TramitacionBorradorV2State()

    // Plain constructor parameters cannot be seen inside member functions, so the use cases this
    // class calls directly are copied into private fields here.
    private val consultaBorradorUseCase = consultaBorradorUseCase
    private val getUsersFromDbUseCase = getUsersFromDbUseCase
    private val previsualizaDeclaracionUseCase = previsualizaDeclaracionUseCase
    private val modificaBorradorUseCase = modificaBorradorUseCase
    private val presentaDeclaracionUseCase = presentaDeclaracionUseCase
    private val getBrowserLoggedUrlUseCase = getBrowserLoggedUrlUseCase
    private val preferencesManager = preferencesManager

    // The language is read inside executeUseCase before the call is delegated, and the
    // superclass's result is returned unchanged.
    override fun onStart(inputState: EmaState<TramitacionBorradorV2State>): Boolean {
        executeUseCase {
            // This inherited idioma value is what navigateToDeclarationSubmitted puts into
            // DeclarationSubmittedV2State as idiomaApp.
            idioma = preferencesManager.getLanguageApp()
        }
        return super.onStart(inputState)
    }

    // Left empty, so this screen changes nothing on the toolbars.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {}

    // Fetches the draft for one fiscal year and modality, then stores it in the view state. Every
    // outcome is reported through events or updateViewState, never through a return value.
    fun loadData(
        activeUser: UserModel?,
        declarationType: String,
        nifConyuge: String,
        ejercicio: String,
        cookiesWww6Conyuge: String,
    ) {
        executeUseCase {
            try {
                // The only var in the OK path. It stays empty unless the response carries ccaa.
                var alias = ""
                // Can be null when no stored user has this nif. A null result leaves registro
                // empty and becomes the partner slot of the DeclarationModel.
                val doubleUser = getUserByNifUseCase.execute(nifConyuge)

                // "nif:hash" of the partner's reference, empty when the partner isn't stored
                val nifHash = if (doubleUser != null) {
                    // If the hash comes back null, the !! throws before any progress event has
                    // been sent. The catch block then sends a hide and code 22804.
                    doubleUser.nif + ":" + applyHashWithSHAUseCase.execute(
                        params = ApplyHashWithSHAUseCase.Input(
                            "SHA-512",
                            doubleUser.referencia
                        )
                    )!!
                } else {
                    ""
                }

                // Progress is shown only after the lookup and hashing, so those two steps run
                // without it.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                // accion is always null here. modalidad is the type the caller asked for, which
                // the response may override below.
                val response = consultaBorradorUseCase.execute(
                    params = RequestConsultaBorradorModel(
                        ejercicio = ejercicio,
                        accion = null,
                        modalidad = declarationType,
                        nifConyuge = nifConyuge,
                        registro = nifHash,
                        activeUser = activeUser,
                        cookiesWww6Conyuge = cookiesWww6Conyuge
                    )
                )
                // Progress is hidden before the status is checked, so every branch below runs with
                // it already hidden.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // A null response makes !! throw. That lands in the catch block, which sends a
                // second hide and then 22804.
                if (response!!.status == "OK") {
                    // An OK response must carry respuesta. If it does not, the !! throws and code
                    // 22804 is sent.
                    val ta = response.respuesta!!
                    val tasaIngreso = if (ta.pago1 != null) {
                        // The amount is converted from the server's text format. For example,
                        // "1.234,56" becomes "1234,56", then "1234.56", then 1234.56f, and
                        // "-12,50" becomes -12.5f. Text that is still not a number after the
                        // replacements throws NumberFormatException and gives code 22804.
                        ta.pago1!!.replace(".", "").replace(",", ".").toFloat()
                    } else {
                        0f
                    }
                    // pago2 goes through the same conversion into tasaDev. A missing value counts
                    // as 0f, not as an error.
                    val tasaDev = if (ta.pago2 != null) {
                        ta.pago2!!.replace(".", "").replace(",", ".").toFloat()
                    } else {
                        0f
                    }
                    // The server's modalidad wins over the requested one. If "1" is requested and
                    // the response says "2", declarationModel holds "2" while the view state's
                    // declarationType below stays "1".
                    val model = if (ta.modalidad != null) {
                        ta.modalidad!!
                    } else {
                        declarationType
                    }
                    // Unlike pago1 and pago2, cuota stays as text in the server format. When it is
                    // missing it is "0,0".
                    val cuota = if (ta.cuota != null) {
                        ta.cuota!!
                    } else {
                        "0,0"
                    }
                    // Each missing Boolean flag (iglesia, otrosFines, obligado, puedePresentar and
                    // yaPresentada) becomes false rather than null.
                    val iglesia = if (ta.iglesia != null) {
                        ta.iglesia!!
                    } else {
                        false
                    }
                    val otrosFines = if (ta.otrosFines != null) {
                        ta.otrosFines!!
                    } else {
                        false
                    }
                    val obligado = if (ta.obligado != null) {
                        ta.obligado!!
                    } else {
                        false
                    }
                    val puedePresentar = if (ta.puedePresentar != null) {
                        ta.puedePresentar!!
                    } else {
                        false
                    }
                    // Missing text fields (swift, iban and timeSES) become empty strings.
                    val swift = if (ta.swift != null) {
                        ta.swift!!
                    } else {
                        ""
                    }
                    val iban = if (ta.iban != null) {
                        ta.iban!!
                    } else {
                        ""
                    }
                    // timeSES is kept because previewPDF, saveChanges and submitDeclaration send
                    // it back from the DeclarationModel.
                    val timeSES = if (ta.timeSES != null) {
                        ta.timeSES!!
                    } else {
                        ""
                    }
                    if (ta.ccaa != null) {
                        alias = ta.ccaa!!
                    }
                    // Null entries are dropped: [a, null, b] becomes [a, b], and a missing list
                    // becomes an empty one.
                    val mensajes = if (ta.mensajes != null) {
                        ta.mensajes!!.filterNotNull()
                    } else {
                        arrayListOf()
                    }
                    val yaPresentada = if (ta.yaPresentada != null) {
                        ta.yaPresentada!!
                    } else {
                        false
                    }
                    // declaraciones is passed on as received, without removing nulls.
                    val declaraciones = if (ta.declaraciones != null) {
                        ta.declaraciones!!
                    } else {
                        arrayListOf()
                    }

                    // The arguments are positional, so this order must match DeclarationModel's
                    // constructor. The user is the activeUser argument and the partner is the
                    // result of the lookup above.
                    val declarationModel = DeclarationModel(
                        model,
                        activeUser,
                        doubleUser,
                        cuota,
                        iglesia,
                        otrosFines,
                        obligado,
                        puedePresentar,
                        swift,
                        iban,
                        timeSES,
                        alias,
                        tasaIngreso,
                        tasaDev,
                        mensajes,
                        yaPresentada,
                        declaraciones
                    )

                    // Both fields are replaced together, and copy keeps the rest of the state as
                    // it was.
                    updateViewState {
                        copy(
                            declarationType = declarationType,
                            declarationModel = declarationModel
                        )
                    }
                } else if (response.status == "KO") {
                    // Only code 3500 is logged here, with the crashlytics flag true when the
                    // response says "S". The restart event then carries the server message.
                    if (response.codigo_error == "3500") {
                        LogManager().log(
                            TramitacionBorradorV2ViewModel::class.java.name,
                            response.codigo_error + ": " + response.mensaje,
                            response.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                        )
                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                    } else if (response.codigo_error == "10001") {
                        sendSingleEvent(EmaExtraData(EVENT_COOKIES_CADUCADAS_CONYUGE))
                    } else {
                        // Any other KO code is handed to the inherited standard handler along with
                        // this class name.
                        manageStandardKoResponse(response, TramitacionBorradorV2ViewModel::class.java.name)
                    }
                } else {
                    // Reached for any status other than "OK" or "KO", including a null status.
                    manageUnknownResponse(response, TramitacionBorradorV2ViewModel::class.java.name)
                }
            } catch (e: Exception) {
                // Hide is sent again even if the try block already sent one, for example when
                // parsing fails after the call. The UI can therefore receive two hides.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // The codes 22801 to 22804 belong only to this method. previewPDF uses 23001 to
                // 23004, saveChanges 22901 to 22904, and submitDeclaration 23101 to 23104. Any
                // exception not listed, including those from !! and toFloat above, gets the last
                // code of its group.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(22802))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(22801))
                    is HostException -> sendSingleEvent(EmaExtraData(22803))
                    else -> sendSingleEvent(EmaExtraData(22804))
                }
            }
        }
    }

    // Both routes carry the same DeclarationSubmittedV2State. fromMain decides only the
    // destination: true selects ReturnToMenu and false selects ReturnToDynamicMenu.
    private fun navigateToDeclarationSubmitted(urlVisualiza: String, csv: String, fromMain: Boolean, activeUser: UserModel?) {
        if (fromMain) {
            navigate(
                HomeNavigator.Navigation.TramitacionBorradorV2ToDeclarationSubmittedV2ReturnToMenu(
                    DeclarationSubmittedV2State(
                        verificationCode = csv,
                        urlVisualiza = urlVisualiza,
                        idiomaApp = idioma,
                        activeUser = activeUser
                    )
                )
            )
        } else {
            navigate(
                HomeNavigator.Navigation.TramitacionBorradorV2ToDeclarationSubmittedV2ReturnToDynamicMenu(
                    DeclarationSubmittedV2State(
                        verificationCode = csv,
                        urlVisualiza = urlVisualiza,
                        idiomaApp = idioma,
                        activeUser = activeUser
                    )
                )
            )
        }
    }

    // Asks the server for a preview of the declaration. On OK it passes the returned PDF path to
    // the UI and leaves the view state untouched.
    fun previewPDF(
        declarationModel: DeclarationModel,
        ruta: String,
        ejercicio: String,
        activeUser: UserModel?,
        cookiesWww6Conyuge: String
    ) {
        executeUseCase {
            try {
                // No partner lookup happens here, so progress is shown before any work starts.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                // The ruta argument is sent as the ruta field, and no partner hash is sent
                // with this request.
                val response = previsualizaDeclaracionUseCase.execute(
                    RequestPrevisualizaDeclaracionModel(
                        ejercicio = ejercicio,
                        modalidad = declarationModel.declarationType,
                        timeSES = declarationModel.timeSES,
                        ruta = ruta,
                        activeUser = activeUser,
                        cookiesWww6Conyuge = cookiesWww6Conyuge
                    )
                )
                // Progress is hidden before the status is checked, just as in loadData.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // pathPdf is sent as is, without a null check. A null response throws and is
                // reported as 23004.
                if (response!!.status == "OK") {
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_PDF, response.pathPdf))
                } else if (response.status == "KO") {
                    // The KO triage is the same as in loadData: 3500 is logged and restarts, 10001
                    // sends the partner-cookies event, and anything else goes to the standard
                    // handler.
                    if (response.codigo_error == "3500") {
                        LogManager().log(
                            TramitacionBorradorV2ViewModel::class.java.name,
                            response.codigo_error + ": " + response.mensaje,
                            response.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                        )
                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                    } else if (response.codigo_error == "10001") {
                        sendSingleEvent(EmaExtraData(EVENT_COOKIES_CADUCADAS_CONYUGE))
                    } else {
                        manageStandardKoResponse(response, TramitacionBorradorV2ViewModel::class.java.name)
                    }
                } else {
                    manageUnknownResponse(response, TramitacionBorradorV2ViewModel::class.java.name)
                }
            } catch (e: Exception) {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Same exception-to-code mapping as in loadData, but from the 230xx group.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(23002))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(23001))
                    is HostException -> sendSingleEvent(EmaExtraData(23003))
                    else -> sendSingleEvent(EmaExtraData(23004))
                }
            }
        }
    }

    // The idioma parameter hides the inherited idioma and is used only to translate the URL. All
    // outcomes are events, and there is no progress event.
    fun openUrlExternalBrowser(url: String, idioma: String) {
        executeUseCase {
            // This method has no try/catch of its own. A null sessionId, passphrase, iv or salt
            // sends event 1 below.
            val preferencias = getPreferencesUseCase.execute(Unit)
            val sessionId = preferencias.preferencesSystemModel.sessionId
            val passphrase = preferencias.preferencesSystemModel.passphrase
            val iv = preferencias.preferencesSystemModel.iv
            val salt = preferencias.preferencesSystemModel.salt

            // All four session values must be present before a login URL can be built. If any one
            // is missing, the method sends EVENT_NOT_LOGGED and stops here.
            if (iv == null || passphrase == null || salt == null || sessionId == null) {
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
                return@executeUseCase
            }

            // nif, referencia and ejercicio are sent as empty strings, so only the session values
            // and the translated URL feed the result.
            val hash = getBrowserLoggedUrlUseCase.execute(
                GetBrowserLoggedUrlUseCase.Input(
                    url = UrlUtils.getTranslatedUrl(url, idioma),
                    iv = iv!!,
                    passphrase = passphrase!!,
                    salt = salt!!,
                    sessionId = sessionId!!,
                    nif = "",
                    referencia = "",
                    ejercicio = ""
                )
            )

            // A non-null result is appended as the query string of a fixed login endpoint, which
            // is sent for the browser to open. A null result is reported as not logged.
            if (hash != null) {
                val urlID = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?${hash}"
                sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, urlID))
            } else {
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
            }
        }
    }

    // Sends the edited bank account and the two allocation choices, then replaces the view state's
    // DeclarationModel with the recalculated one. declarationType is not changed.
    fun saveChanges(
        declarationModel: DeclarationModel,
        bankAccount: String,
        catholicChurch: Boolean,
        social: Boolean,
        nifConyuge: String,
        ejercicio: String,
        activeUser: UserModel?,
        cookiesWww6Conyuge: String
    ) {
        executeUseCase {
            try {
                // The partner lookup and "nif:hash" construction are repeated here, so they
                // reflect the stored users at save time.
                val doubleUser = getUserByNifUseCase.execute(nifConyuge)
                // "nif:hash" of the partner's reference, empty when the partner isn't stored
                val nifHash = if (doubleUser != null) {
                    doubleUser.nif + ":" + applyHashWithSHAUseCase.execute(
                        params = ApplyHashWithSHAUseCase.Input(
                            "SHA-512",
                            doubleUser.referencia
                        )
                    )!!
                } else {
                    ""
                }

                // Progress is shown only after hashing, as in loadData, so a null hash reaches the
                // catch block with no progress event shown.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                // The two Booleans are sent as the strings "true" or "false". iban carries
                // bankAccount as given.
                val response = modificaBorradorUseCase.execute(
                    params = RequestModificaBorradorModel(
                        ejercicio = ejercicio,
                        modalidad = declarationModel.declarationType,
                        timeSES = declarationModel.timeSES,
                        iban = bankAccount,
                        asignacion_iglesia = catholicChurch.toString(),
                        asignacion_social = social.toString(),
                        nifConyuge = nifConyuge,
                        registro = nifHash,
                        activeUser = activeUser,
                        cookiesWww6Conyuge = cookiesWww6Conyuge
                    )
                )
                // Progress is hidden before the status is checked, as in the other calls.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // The OK path parses the response the same way loadData does, including the pago1
                // and pago2 conversion. Parse failures here give 22904.
                if (response!!.status == "OK") {
                    val ta = response.respuesta!!
                    val tasaIngreso = if (ta.pago1 != null) {
                        ta.pago1!!.replace(".", "").replace(",", ".").toFloat()
                    } else {
                        0f
                    }

                    val tasaDev = if (ta.pago2 != null) {
                        ta.pago2!!.replace(".", "").replace(",", ".").toFloat()
                    } else {
                        0f
                    }

                    // The modality and user come from the model that was passed in, not from the
                    // response or the activeUser argument. The partner comes from the fresh
                    // lookup.
                    val model = declarationModel.declarationType
                    val user = declarationModel.activeUser
                    val cuota = if (ta.cuota != null) {
                        ta.cuota!!
                    } else {
                        "0,0"
                    }
                    val iglesia = if (ta.iglesia != null) {
                        ta.iglesia!!
                    } else {
                        false
                    }
                    val otrosFines = if (ta.otrosFines != null) {
                        ta.otrosFines!!
                    } else {
                        false
                    }
                    val obligado = if (ta.obligado != null) {
                        ta.obligado!!
                    } else {
                        false
                    }
                    val puedePresentar = if (ta.puedePresentar != null) {
                        ta.puedePresentar!!
                    } else {
                        false
                    }
                    val swift = if (ta.swift != null) {
                        ta.swift!!
                    } else {
                        ""
                    }
                    val iban = if (ta.iban != null) {
                        ta.iban!!
                    } else {
                        ""
                    }
                    val timeSES = if (ta.timeSES != null) {
                        ta.timeSES!!
                    } else {
                        ""
                    }
                    // alias is recalculated from this response, so a missing ccaa clears any value
                    // the previous model had.
                    val alias: String = if (ta.ccaa != null) {
                        ta.ccaa!!
                    } else {
                        ""
                    }
                    val mensajes = if (ta.mensajes != null) {
                        ta.mensajes!!.filterNotNull()
                    } else {
                        arrayListOf()
                    }
                    val yaPresentada = if (ta.yaPresentada != null) {
                        ta.yaPresentada!!
                    } else {
                        false
                    }
                    val declaraciones = if (ta.declaraciones != null) {
                        ta.declaraciones!!
                    } else {
                        arrayListOf()
                    }

                    // Positional arguments again, in the same order as in loadData.
                    val declaration = DeclarationModel(
                        model,
                        user,
                        doubleUser,
                        cuota,
                        iglesia,
                        otrosFines,
                        obligado,
                        puedePresentar,
                        swift,
                        iban,
                        timeSES,
                        alias,
                        tasaIngreso,
                        tasaDev,
                        mensajes,
                        yaPresentada,
                        declaraciones
                    )
                    // Only declarationModel is replaced, so the declarationType set by loadData
                    // stays.
                    updateViewState {
                        copy(
                            declarationModel = declaration
                        )
                    }
                } else if (response.status == "KO") {
                    // Unlike the other methods, every KO response is logged here before branching,
                    // not only code 3500.
                    LogManager().log(
                        TramitacionBorradorV2ViewModel::class.java.name,
                        response.codigo_error + ": " + response.mensaje,
                        response.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                    )
                    if (response.codigo_error == "3500") {
                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                    } else {
                        // visible "S" is checked before 10001. A response that has both shows its
                        // message through EVENT_ERROR_MODIFICAR_BORRADOR, not the partner-cookies
                        // event.
                        if (response.visible == "S") {
                            sendSingleEvent(EmaExtraData(EVENT_ERROR_MODIFICAR_BORRADOR, response.mensaje))
                        } else {
                            // In the fallback below, "4567" becomes event 4567 with payload
                            // "4567". A code that is not numeric makes toInt throw
                            // NumberFormatException, and the catch block then sends a hide and
                            // 22904.
                            if (response.codigo_error == "10001") {
                                sendSingleEvent(EmaExtraData(EVENT_COOKIES_CADUCADAS_CONYUGE))
                            } else {
                                // the error code itself is used as the event code
                                sendSingleEvent(
                                    EmaExtraData(
                                        response.codigo_error.toInt(),
                                        response.codigo_error
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // Any status other than "OK" or "KO" goes to the inherited unknown-response
                    // handler.
                    manageUnknownResponse(response, TramitacionBorradorV2ViewModel::class.java.name)
                }
            } catch (e: Exception) {
                // The codes come from the 229xx group. The mapping order is the same as in
                // loadData.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(22902))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(22901))
                    is HostException -> sendSingleEvent(EmaExtraData(22903))
                    else -> sendSingleEvent(EmaExtraData(22904))
                }
            }
        }
    }

    // Submits the declaration. On success it only navigates; it does not update the view state.
    fun submitDeclaration(
        declarationModel: DeclarationModel,
        nifConyuge: String,
        ejercicio: String,
        activeUser: UserModel?,
        cookiesWww6Conyuge: String,
        fromMain: Boolean
    ) {
        executeUseCase {
            try {
                // Progress is shown before hashing, unlike loadData and saveChanges, so a hashing
                // failure hides a progress indicator that was actually shown.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                var nifHash = ""
                // The partner is taken from declarationModel.partnerUser, not looked up by
                // nifConyuge. registro gets the bare hash with no "nif:" prefix. A partner with a
                // null referencia throws at the !! and is reported as 23104.
                if (declarationModel.partnerUser != null) {
                    nifHash = applyHashWithSHAUseCase.execute(
                        params = ApplyHashWithSHAUseCase.Input(
                            "SHA-512", declarationModel.partnerUser?.referencia!!
                        )
                    )!!
                }

                // Positional arguments, so this order must match RequestPresentaDeclaracionModel's
                // constructor.
                val response = presentaDeclaracionUseCase.execute(
                    params = RequestPresentaDeclaracionModel(
                        ejercicio,
                        declarationModel.declarationType,
                        declarationModel.timeSES,
                        nifConyuge,
                        nifHash,
                        activeUser,
                        cookiesWww6Conyuge
                    )
                )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // A null response throws at !!. A null or unexpected status falls into the else
                // branch.
                when (response!!.status) {
                    "OK" -> {
                        // respuesta, urlVisualiza and csv must all be present. If any is null the
                        // code throws after the hide was already sent, and the UI gets 23104.
                        val respuesta = response.respuesta!!
                        val urlVisualiza = respuesta.urlVisualiza!!
                        val csv = respuesta.csv!!
                        // csv is passed as the verification code, and fromMain picks which menu
                        // the confirmation screen returns to.
                        navigateToDeclarationSubmitted(
                            urlVisualiza, csv, fromMain,
                            activeUser
                        )
                    }

                    "KO" -> {
                        // Same 3500 handling as in loadData: log with the crashlytics flag, then
                        // send the restart event with the message.
                        if (response.codigo_error == "3500") {
                            LogManager().log(
                                TramitacionBorradorV2ViewModel::class.java.name,
                                response.codigo_error + ": " + response.mensaje,
                                response.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                        } else {
                            // 10001 sends the partner-cookies event, and other codes go to the
                            // standard handler.
                            if (response.codigo_error == "10001") {
                                sendSingleEvent(EmaExtraData(EVENT_COOKIES_CADUCADAS_CONYUGE))
                            } else {
                                manageStandardKoResponse(
                                    response,
                                    TramitacionBorradorV2ViewModel::class.java.name
                                )
                            }
                        }
                    }

                    else -> {
                        // Reached for any status other than "OK" or "KO".
                        manageUnknownResponse(
                            response,
                            TramitacionBorradorV2ViewModel::class.java.name
                        )
                    }
                }
            } catch (e: Exception) {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // The codes come from the 231xx group, in the same order as in the other methods.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(23102))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(23101))
                    is HostException -> sendSingleEvent(EmaExtraData(23103))
                    else -> sendSingleEvent(EmaExtraData(23104))
                }
            }
        }
    }

    // Decides which of three events to send for an individual filing, based on whether the partner
    // is stored locally and on the initial modality. It makes no network call and does not change
    // the view state.
    fun gestionarPresentacionIndividualCasado(initialDeclarationType: String, nifConyuge: String) {
        executeUseCase {
            val usuariosBDD = getUsersFromDbUseCase.execute(Unit)
            // The nif match is exact and case-sensitive. If several users share the nif, find
            // returns the first one, which only affects the found-or-not test.
            val usuarioEncontrado = usuariosBDD.find { it.nif == nifConyuge }
            // With no stored match, the NO_IDENTIFICADO event is sent whatever
            // initialDeclarationType is.
            if (usuarioEncontrado == null) {
                sendSingleEvent(EmaExtraData(EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_NO_IDENTIFICADO))
            } else if (initialDeclarationType == "2") {
                sendSingleEvent(EmaExtraData(EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_IDENTIFICADO_ELIGIO_INDIVIDUAL))
            } else {
                sendSingleEvent(EmaExtraData(EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_IDENTIFICADO_ELIGIO_FAVORABLE))
            }
        }
    }

    // Sends the event right away without executeUseCase or any network call. The DeclaracionModel
    // is handed to the UI as the payload.
    fun tryToDownloadPdf(declaration: DeclaracionModel) {
        sendSingleEvent(EmaExtraData(EVENT_TRY_TO_DOWNLOAD_PDF, declaration))
    }
}
