/*
 * Backs the draft-processing screen. Each public method runs inside executeUseCase, calls one or
 * more use cases, and reports to the view either by replacing TramitacionBorradorState through
 * updateViewState or by emitting one-shot EmaExtraData events. loadData and saveChanges both build
 * a comma-joined list of the locally stored users as nif:SHA-512(referencia) pairs, and both turn
 * the service reply into a DeclarationModel held in the state. previewPDF and submitDeclaration
 * later read modalidad and timeSES back from that model. Network calls are bracketed by show and
 * hide progress events, replies are split into OK, KO (where code "3500" sends a restart event)
 * and anything else, and exceptions map to a numeric event that differs per method and per
 * exception type. Use cases referenced here without a private val, such as applyHashWithSHAUseCase
 * or getPreferencesUseCase, resolve to members of AppViewModel, which receives most constructor
 * arguments.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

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
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestConfigurarRedireccionExterna
import es.selbezo.dgc.domain.model.RequestConsultaBorradorModel
import es.selbezo.dgc.domain.model.RequestModificaBorradorModel
import es.selbezo.dgc.domain.model.RequestPresentaDeclaracionModel
import es.selbezo.dgc.domain.model.RequestPrevisualizaDeclaracionModel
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
import es.selbezo.dgc.mobile.EVENT_ERROR_MODIFICAR_BORRADOR
import es.selbezo.dgc.mobile.EVENT_GO_BACK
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
import es.selbezo.dgc.mobile.state.DeclarationSubmittedState
import es.selbezo.dgc.mobile.state.TramitacionBorradorState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * ViewModel of TramitacionBorradorFragment
 */
class TramitacionBorradorViewModel(
    /**
     * Use Case that get draft renta
     */
    private val consultaBorradorUseCase: ConsultaBorradorUseCase,
    /**
     * Use Case that preview renta documentation
     */
    private val previsualizaDeclaracionUseCase: PrevisualizaDeclaracionUseCase,
    /**
     * Use Case that apply SHA to an string
     */
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    /**
     * Use Case that modify draft renta
     */
    private val modificaBorradorUseCase: ModificaBorradorUseCase,
    /**
     * Use Case that presents renta
     */
    private val presentaDeclaracionUseCase: PresentaDeclaracionUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww9UseCase:ReadCookiesWww9UseCase,
    preferencesManager: PreferencesManager,
    /**
     * Use Case that get titular from db
     */
    private val getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase:ReadCookiesWww6UseCase,
    readCookiesWww12UseCase:ReadCookiesWww12UseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    consultaExpedientesUseCase : ConsultaExpedientesUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    deleteLocalDataUseCase : DeleteLocalDataUseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    private val application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    validarPinUseCase: ValidarPinUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    saveCookiesWww9UseCase:SaveCookiesWww9UseCase,
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<TramitacionBorradorState, HomeNavigator.Navigation>(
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

    /**
     * Creates the initial ViewState
     *
     * @see AppViewModel.createInitialViewState
     */
    override fun createInitialViewState(): TramitacionBorradorState = TramitacionBorradorState()

    /**
     * Gets executed when the viewmodel configure the main activity toolbar
     */
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
        // We don't want to change the toolbar
    }

    /**
     * Common method to navigate from this fragment to DeclarationSubmittedFragment
     *
     * @param urlVisualiza : Url of the pdf
     * @param verificationCode : Code to verified the declaration
     * @param idioma : Language of the app
     * @param activeUser : User that presents the declaration
     */
    private fun navigateToDeclarationSubmitted(
        urlVisualiza: String, verificationCode: String, idioma: String, activeUser: UserModel?
    ) {
        // Wraps the four values in a DeclarationSubmittedState carried by the navigation action.
        // submitDeclaration passes the response csv as verificationCode and urlVisualiza
        // unchanged, so a null in either never reaches here: the caller's !! throws first.
        navigate(
            HomeNavigator.Navigation.TramitacionBorradorToDeclarationSubmitted(
                DeclarationSubmittedState(
                    verificationCode = verificationCode,
                    urlVisualiza = urlVisualiza,
                    idiomaApp = idioma,
                    activeUser = activeUser
                )
            )
        )
    }

    /**
     * Method that retrieves all the data for the screen,
     * draft content, declaration type and nifsConvivientes
     *
     * @param activeUser : Active UserModel
     * @param declarationType : Type of the declaration
     * @param nifConyuge : Partner nif
     * @param ejercicio : Selected ejercicio
     */
    fun loadData(activeUser: UserModel?, declarationType: String, nifConyuge: String, ejercicio: String) {
        // Everything below runs inside executeUseCase from the base class. The fragment receives
        // results only through sendSingleEvent and updateViewState, never through a return value.
        executeUseCase {
            // Any throw inside this block lands in the catch below and becomes one of this
            // method's exception events. That includes a NullPointerException from the !!
            // operators, a ClassCastException from the casts, and a NumberFormatException from
            // parsing pago1 or pago2.
            try {
                var nifsConvivientesWithHash = ""
                // The cast expects a List<UserModel>. Every stored user, not only the active one,
                // contributes to the registro value sent with the request.
                val nifsList = getUsersFromDbUseCase.execute(Unit) as List<UserModel>
                for (userNif in nifsList) {
                    val nif = userNif?.nif
                    // Each user's referencia is hashed with SHA-512 before sending. A user with a
                    // null referencia makes the !! throw, which ends the whole load in the generic
                    // exception branch before any progress event is shown.
                    val hashReferencia = applyHashWithSHAUseCase.execute(ApplyHashWithSHAUseCase.Input("SHA-512", userNif?.referencia!!)) as String
                    // Entries are appended as nif:hash followed by a comma, so stored users A and
                    // B yield "A:hA,B:hB,".
                    nifsConvivientesWithHash += ("$nif:$hashReferencia" + ",")
                }
                // Removes the trailing comma, giving "A:hA,B:hB". With no stored users the string
                // stays empty, because dropLast on an empty string returns an empty string.
                nifsConvivientesWithHash = nifsConvivientesWithHash.dropLast(1)

                // This is the first stored user whose nif equals nifConyuge, or null when the
                // partner is not on the device. It becomes partnerUser in the model, and
                // submitDeclaration later hashes its referencia.
                val partnerUserModel = nifsList.find { user -> user.nif == nifConyuge }

                // Loader events: 2 shows it, 3 hides it
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // accion is sent as null and cookiesWww6Conyuge as an empty string. modalidad is
                // the declarationType the caller asked for.
                val request = RequestConsultaBorradorModel(
                    ejercicio = ejercicio,
                    accion = null,
                    modalidad = declarationType,
                    nifConyuge = nifConyuge,
                    registro = nifsConvivientesWithHash,
                    activeUser = activeUser,
                    cookiesWww6Conyuge = ""
                )

                // The result is cast to a nullable ResponseServiceModel. A null response makes the
                // next !! throw after the hide-progress event has already been sent.
                val response = consultaBorradorUseCase.execute(request) as ResponseServiceModel?
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Status dispatch: "OK" builds the model, "KO" goes to error handling, and any
                // other value, including a null status, falls to manageUnknownResponse.
                if (response!!.status == "OK") {

                    // Converts a number written with dot thousands and comma decimals to a Float.
                    // "1.234,56" loses its dots to become "1234,56", then the comma becomes a
                    // point, giving "1234.56" and 1234.56f. A null pago1 gives 0.0f, and text that
                    // still fails to parse throws NumberFormatException.
                    val pago1 = response.respuesta!!.pago1?.replace(".", "")?.replace(",", ".")?.toFloat() ?: 0.0f
                    // Uses the same conversion as pago1; for example, "85,00" becomes "85.00" and
                    // then 85.0f.
                    val pago2 = response.respuesta!!.pago2?.replace(".", "")?.replace(",", ".")?.toFloat() ?: 0.0f


                    /**
                     * The following declarations are intermediate values
                     * used to create the DeclarationModel that updates the view state
                     **/
                    val modalidad = response.respuesta!!.modalidad ?: declarationType
                    // cuota stays a String in the model, defaulting to "0,0" in the same
                    // comma-decimal form as the service values. Unlike pago1 and pago2, it is not
                    // converted.
                    val cuota = response.respuesta!!.cuota ?: "0,0"
                    // Missing boolean flags default to false, so a reply without puedePresentar or
                    // yaPresentada reads as not allowed and not yet presented.
                    val iglesia = response.respuesta!!.iglesia ?: false
                    val otrosFines = response.respuesta!!.otrosFines ?: false
                    val obligado = response.respuesta!!.obligado ?: false
                    val puedePresentar = response.respuesta!!.puedePresentar ?: false
                    // Missing text fields default to empty strings. timeSES is carried into the
                    // later preview, save and submit requests, so an empty value here is what
                    // those requests will send.
                    val swift = response.respuesta!!.swift ?: ""
                    val iban = response.respuesta!!.iban ?: ""
                    val timeSES = response.respuesta!!.timeSES ?: ""
                    val ccaa = response.respuesta!!.ccaa ?: ""
                    // filterNotNull drops null entries from the message list, and a missing list
                    // becomes an empty mutable list.
                    val mensajes = response.respuesta!!.mensajes?.filterNotNull() ?: mutableListOf()
                    val yaPresentada = response.respuesta!!.yaPresentada ?: false
                    val declaraciones = response.respuesta!!.declaraciones ?: mutableListOf()

                    // activeUser is the caller's argument. declarationType takes the modalidad
                    // returned by the service and falls back to the requested type only when that
                    // is null.
                    val declarationLoaded = DeclarationModel(
                        declarationType = modalidad,
                        activeUser = activeUser,
                        partnerUser = partnerUserModel,
                        cuota = cuota,
                        iglesia = iglesia,
                        otrosFines = otrosFines,
                        obligado = obligado,
                        puedePresentar = puedePresentar,
                        swift = swift,
                        iban = iban,
                        timeSES = timeSES,
                        ccaa = ccaa,
                        pago1 = pago1,
                        pago2 = pago2,
                        mensajes = mensajes,
                        yaPresentada = yaPresentada,
                        declaraciones = declaraciones
                    )

                    // The state's declarationType is the requested value, not the service
                    // modalidad, so the two can differ when the reply returns another modalidad.
                    // declarationModel is replaced whole.
                    updateViewState {
                        copy(declarationType = declarationType, declarationModel = declarationLoaded)
                    }
                } else if (response.status == "KO") {
                    // Only codigo_error "3500" is logged here and answered with
                    // EVENT_REINICIAR_APP. Every other KO goes to the base class handler
                    // manageStandardKoResponse.
                    if(response.codigo_error == "3500") {
                        // The third argument flags the entry for crash reporting only when the
                        // response's crashlytics field is "S".
                        LogManager().log(
                            TramitacionBorradorViewModel::class.java.name,
                            "${response.codigo_error}: ${response.mensaje}",
                            response.crashlytics == "S",
                            LoggerUtils.LogLevel.ERROR
                        )
                        // The restart event carries the service message as its payload.
                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                    } else manageStandardKoResponse(response, TramitacionBorradorViewModel::class.java.name)
                } else {
                    // Reached for any status other than OK or KO; the base class decides how to
                    // report it.
                    manageUnknownResponse(response, TramitacionBorradorViewModel::class.java.name)
                }
            } catch (e: Exception) {
                // Hide progress is sent on every failure, even when the throw happened before the
                // show event, for instance while hashing local users.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Each exception type maps to its own numeric event for this method.
                // No-connection, timeout and host failures each have a code, and anything else
                // shares the last one.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(
                            EmaExtraData(22802)
                        )
                    }
                    is TimeoutException -> {
                        sendSingleEvent(
                            EmaExtraData(22801)
                        )
                    }
                    is HostException -> {
                        sendSingleEvent(
                            EmaExtraData(22803)
                        )
                    }
                    else -> {
                        // This branch also covers casting, null and number-parsing errors raised
                        // inside the try.
                        sendSingleEvent(
                            EmaExtraData(22804)
                        )
                    }
                }
            }
        }
    }

    /**
     * Method to launch the process to preview de declaration
     * and generate the draft documentation
     *
     * @param declarationModel : Declaration to preview
     * @param ruta : Selected path to save the pdf
     * @param ejercicio : Selected ejercicio
     * @param activeUser : Active UserModel
     */
    fun previewPDF(declarationModel: DeclarationModel, ruta: String, ejercicio: String, activeUser: UserModel?) {
        // Same structure as loadData but without local users. Progress is shown first, so any
        // failure while building or sending the request pairs that show with the hide in the
        // catch.
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // modalidad and timeSES are read from the DeclarationModel that loadData or
                // saveChanges placed in the state. ruta and ejercicio are passed through as given.
                val request = RequestPrevisualizaDeclaracionModel(
                    ejercicio = ejercicio,
                    modalidad = declarationModel.declarationType,
                    timeSES = declarationModel.timeSES,
                    ruta = ruta,
                    activeUser = activeUser,
                    cookiesWww6Conyuge = ""
                )

                // This is a nullable cast; a null result makes the !! below throw into the generic
                // exception branch.
                val response = previsualizaDeclaracionUseCase.execute(request) as ResponseServiceModel?
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                if (response!!.status == "OK") {
                    // On success the view gets EVENT_SHOW_PDF with pathPdf from the response, and
                    // the state is not changed.
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_PDF, response.pathPdf))
                } else if (response.status == "KO") {
                    // Same "3500" logging and restart handling as loadData; other KO codes go to
                    // the shared handler.
                    if(response.codigo_error == "3500") {
                        LogManager().log(
                            TramitacionBorradorViewModel::class.java.name,
                            "${response.codigo_error}: ${response.mensaje}",
                            response.crashlytics == "S",
                            LoggerUtils.LogLevel.ERROR
                        )
                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                    } else manageStandardKoResponse(response, TramitacionBorradorViewModel::class.java.name)
                } else {
                    manageUnknownResponse(response, TramitacionBorradorViewModel::class.java.name)
                }
            } catch (e: Exception) {
                // Every failure hides the progress shown at the top of the try before mapping the
                // exception.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Exceptions map to this method's own 230xx event codes, in the same order of
                // types as loadData's 228xx codes.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(
                            (EmaExtraData(
                                23002
                            ))
                        )
                    }
                    is TimeoutException -> {
                        sendSingleEvent(
                            EmaExtraData(23001)
                        )
                    }
                    is HostException -> {
                        sendSingleEvent(
                            EmaExtraData(23003)
                        )
                    }
                    else -> {
                        sendSingleEvent(
                            EmaExtraData(23004)
                        )
                    }
                }
            }
        }
    }

    /**
     * Method that calculates the browser logged URL and sends it to the view
     *
     * @param url : Url that you want to go logged
     * @param idioma : Language of the app
     */
    fun openUrlExternalBrowser(url: String, idioma: String) {
        // Runs without progress events and ends with exactly one event:
        // EVENT_OPEN_URL_IN_EXTERNAL_BROWSER or EVENT_NOT_LOGGED.
        executeUseCase {
            // This flow has no try block. Unlike abrirRentaWebLogado, it never requests new session
            // values: if any of the four is not stored, event 1 is sent.
            val res = getPreferencesUseCase.execute(Unit) as PreferencesModel
            // The four session values read here are the same preference fields that
            // abrirRentaWebLogado writes after refreshing the session.
            val sesionId = res.preferencesSystemModel.sessionId
            val passphrase = res.preferencesSystemModel.passphrase
            val ivTemp = res.preferencesSystemModel.iv
            val saltTemp = res.preferencesSystemModel.salt

            // The URL is translated for the language before the session check, so it is computed
            // even when the method ends with EVENT_NOT_LOGGED.
            val urlTraducida = UrlUtils.getTranslatedUrl(url, idioma)
            // Only null is checked here. An empty but non-null value passes, whereas
            // abrirRentaWebLogado treats empty values as missing too.
            if (ivTemp == null || passphrase == null || saltTemp == null || sesionId == null) {
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
                return@executeUseCase
            }

            // The last three inputs are empty strings, whereas abrirRentaWebLogado passes the
            // selected user's nif, referencia and ejercicio. The !! operators here follow the null
            // check above.
            val urlLogada = getBrowserLoggedUrlUseCase.execute(
                GetBrowserLoggedUrlUseCase.Input(
                    urlTraducida,
                    ivTemp!!,
                    passphrase!!,
                    saltTemp!!,
                    sesionId!!,
                    "",
                    "",
                    ""
                )
            ) as String?

            if (urlLogada != null) {
                // The use case's output is appended as the query string of a fixed entry URL,
                // which is sent to the view as the payload of the open-in-browser event.
                val newUrl ="https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?$urlLogada"
                    sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, newUrl))
            } else {
                // A null result from the use case is reported the same way as missing session
                // data.
                sendSingleEvent(EmaExtraData(EVENT_NOT_LOGGED))
            }
        }
    }


    /**
     * Method to save changes on a declaration
     *
     * @param declarationModel : Declaration to be updated
     * @param bankAccount : New account bank
     * @param catholicChurch : new true/false preference
     * @param social : new true/false preference
     * @param nifConyuge : new partner NIF
     * @param ejercicio : new ejercicio
     * @param activeUser : Active UserModel
     */
    fun saveChanges(
        declarationModel: DeclarationModel,
        bankAccount: String,
        catholicChurch: Boolean,
        social: Boolean,
        nifConyuge: String,
        ejercicio: String,
        activeUser: UserModel?
    ) {
        // Same structure as loadData: local users are hashed into registro first, then the
        // progress events bracket the modification call.
        executeUseCase {
            try {
                var nifsConvivientesWithHash = ""

                // The user list read here is reused after the call to find the partner for the
                // updated model.
                val nifsList = getUsersFromDbUseCase.execute(Unit) as List<UserModel>
                for (userNif in nifsList) {
                    val nif = userNif?.nif
                    // A null referencia throws here before progress is shown. The catch still
                    // sends hide progress and this method's generic event.
                    val hashReferencia = applyHashWithSHAUseCase.execute(
                        ApplyHashWithSHAUseCase.Input(
                            "SHA-512",
                            userNif?.referencia!!
                        )
                    ) as String
                    // Uses the same nif:hash, format as loadData, with the trailing comma removed
                    // two lines below.
                    nifsConvivientesWithHash += ("$nif:${hashReferencia},")
                }
                nifsConvivientesWithHash = nifsConvivientesWithHash.dropLast(1)

                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The two booleans travel as the strings "true" or "false". modalidad and timeSES
                // come from the current model, while iban, the two assignments and nifConyuge are
                // the new values passed in.
                val request = RequestModificaBorradorModel(
                    ejercicio = ejercicio,
                    modalidad = declarationModel.declarationType,
                    timeSES = declarationModel.timeSES,
                    iban = bankAccount,
                    asignacion_iglesia = catholicChurch.toString(),
                    asignacion_social = social.toString(),
                    nifConyuge = nifConyuge,
                    registro = nifsConvivientesWithHash,
                    activeUser = activeUser,
                    cookiesWww6Conyuge = ""
                )

                val response = modificaBorradorUseCase.execute(request) as ResponseServiceModel?
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Same three-way status split as loadData, but the KO branch below has its own
                // handling.
                if (response!!.status == "OK") {
                    // Same comma-decimal conversion as loadData; for example, "2.000,10" becomes
                    // "2000.10" and 2000.1f.
                    val pago1 = response.respuesta!!.pago1?.replace(".", "")?.replace(",", ".")?.toFloat() ?: 0.0f
                    val pago2 = response.respuesta!!.pago2?.replace(".", "")?.replace(",", ".")?.toFloat() ?: 0.0f
                    // The partner is looked up again with the possibly new nifConyuge. Changing
                    // the partner NIF therefore changes partnerUser, and with it the hash that
                    // submitDeclaration sends.
                    val partnerUser = nifsList.find { it.nif == nifConyuge }

                    // declarationType and activeUser are kept from the previous model rather than
                    // taken from the response or from the activeUser argument. Every other field
                    // comes from the reply, with the same defaults as loadData.
                    val updatedDeclaration = DeclarationModel(
                        declarationType = declarationModel.declarationType,
                        activeUser = declarationModel.activeUser,
                        partnerUser = partnerUser,
                        cuota = response.respuesta!!.cuota ?: "0,0",
                        iglesia = response.respuesta!!.iglesia ?: false,
                        otrosFines = response.respuesta!!.otrosFines ?: false,
                        obligado = response.respuesta!!.obligado ?: false,
                        puedePresentar = response.respuesta!!.puedePresentar ?: false,
                        swift = response.respuesta!!.swift ?: "",
                        iban = response.respuesta!!.iban ?: "",
                        timeSES = response.respuesta!!.timeSES ?: "",
                        ccaa = response.respuesta!!.ccaa ?: "",
                        pago1 = pago1,
                        pago2 = pago2,
                        mensajes = response.respuesta!!.mensajes?.filterNotNull() ?: mutableListOf(),
                        yaPresentada = response.respuesta!!.yaPresentada ?: false,
                        declaraciones = response.respuesta!!.declaraciones ?: mutableListOf(),
                    )

                    // Only declarationModel is replaced; the state's declarationType set by
                    // loadData is left as it was.
                    updateViewState {
                        copy(declarationModel = updatedDeclaration)
                    }
                } else if (response.status == "KO") {
                    // Unlike the other methods, every KO reply is logged here before the branch
                    // chooses which event to send.
                    LogManager().log(
                        TramitacionBorradorViewModel::class.java.name,
                        "${response.codigo_error}: ${response.mensaje}",
                        response.crashlytics == "S",
                        LoggerUtils.LogLevel.ERROR
                    )
                    // "3500" is checked before the visible flag and sends the restart event with
                    // the service message.
                    if(response.codigo_error == "3500") {
                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                    } else if (response.visible == "S") {
                        // When visible is "S", the service message reaches the view through
                        // EVENT_ERROR_MODIFICAR_BORRADOR instead of through the shared KO handler.
                        sendSingleEvent(
                            EmaExtraData(
                                EVENT_ERROR_MODIFICAR_BORRADOR,
                                response.mensaje
                            )
                        )
                    } else {
                        // Otherwise the error code itself becomes the event id through toInt, with
                        // the code string as payload. A non-numeric code throws
                        // NumberFormatException, which the catch turns into event 22904 after a
                        // second hide-progress event.
                        sendSingleEvent(
                            EmaExtraData(
                                response.codigo_error.toInt(),
                                response.codigo_error
                            )
                        )
                    }
                } else {
                    // Any status other than OK or KO goes to the base class handler.
                    manageUnknownResponse(response, TramitacionBorradorViewModel::class.java.name)
                }
            } catch (e: Exception) {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Exceptions map to this method's 229xx event codes, in the same order of types as
                // loadData.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(
                            EmaExtraData(22902)
                        )
                    }
                    is TimeoutException -> {
                        sendSingleEvent(
                            EmaExtraData(22901)
                        )
                    }
                    is HostException -> {
                        sendSingleEvent(
                            EmaExtraData(22903)
                        )
                    }
                    else -> {
                        sendSingleEvent(
                            EmaExtraData(22904)
                        )
                    }
                }
            }
        }
    }


    /**
     * Method that makes the process to submit a declaration
     *
     * @param declarationModel : DeclarationModel to be presented
     * @param nifConyuge : partner NIF
     * @param ejercicio : selected ejercicio
     * @param activeUser : User active
     * @param idioma : language of the app
     */
    fun submitDeclaration(
        declarationModel: DeclarationModel,
        nifConyuge: String,
        ejercicio: String,
        activeUser: UserModel?,
        idioma: String
    ) {
        executeUseCase {
            try {

                // Progress is shown before hashing, so a failure while hashing still gets a
                // matching hide from the catch.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // Stays empty when the model has no partner. The request then carries an empty
                // hash together with whatever nifConyuge the caller gives.
                var hashReferenciaConyuge = ""
                if (declarationModel.partnerUser != null) {
                    // Hashes the partner's referencia with SHA-512, the same digest used for
                    // registro in loadData and saveChanges. A partner with a null referencia
                    // throws into this method's generic branch.
                    hashReferenciaConyuge = applyHashWithSHAUseCase.execute(
                        ApplyHashWithSHAUseCase.Input("SHA-512", declarationModel.partnerUser?.referencia!!)
                    ) as String
                }
                // modalidad and timeSES come from the model on screen, so they reflect the last
                // loadData or saveChanges reply.
                val request = RequestPresentaDeclaracionModel(
                    ejercicio = ejercicio,
                    modalidad = declarationModel.declarationType,
                    timeSES = declarationModel.timeSES,
                    nifConyuge = nifConyuge,
                    hash = hashReferenciaConyuge,
                    activeUser = activeUser,
                    cookiesWww6Conyuge = ""
                )

                val response = presentaDeclaracionUseCase.execute(request) as ResponseServiceModel?
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Same three-way status dispatch as the other methods, written as a when. A null
                // response throws at the !! into the catch.
                when (response!!.status) {
                    "OK" -> {
                        // On OK the flow moves to the submitted-declaration screen, and the
                        // response csv becomes verificationCode. A null urlVisualiza or csv throws
                        // into the generic branch instead of navigating.
                        navigateToDeclarationSubmitted(
                            response.respuesta!!.urlVisualiza!!,
                            response.respuesta!!.csv!!,
                            idioma,
                            activeUser
                        )

                    }
                    "KO" -> {
                        // Same "3500" logging and restart handling as loadData.
                        if(response.codigo_error == "3500") {
                            LogManager().log(
                                TramitacionBorradorViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                        } else manageStandardKoResponse(response, TramitacionBorradorViewModel::class.java.name)
                    }
                    else -> {
                        manageUnknownResponse(response, TramitacionBorradorViewModel::class.java.name)
                    }
                }
            } catch (e: Exception) {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Exceptions map to this method's 231xx event codes.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(
                            EmaExtraData(23102)
                        )
                    }
                    is TimeoutException -> {
                        sendSingleEvent(
                            EmaExtraData(23101)
                        )
                    }
                    is HostException -> {
                        sendSingleEvent(
                            EmaExtraData(23103)
                        )
                    }
                    else -> {
                        sendSingleEvent(
                            EmaExtraData(23104)
                        )
                    }
                }
            }
        }
    }


    /**
     * Method that opens Renta Web logado
     *
     * @param idioma : Language of the app
     * @param ejercicio : Selected ejercicio
     */
    fun abrirRentaWebLogado(idioma: String, ejercicio: String) {
        // This method sends no progress events. Only the session-refresh branch is wrapped in try,
        // so throws elsewhere are not turned into events by this method.
        executeUseCase {

            // Reads the stored session values; the branch below decides whether to reuse them or
            // request new ones.
            val res = getPreferencesUseCase.execute(Unit) as PreferencesModel
            val sesionId = res.preferencesSystemModel.sessionId
            val passphrase = res.preferencesSystemModel.passphrase
            val ivTemp = res.preferencesSystemModel.iv
            val saltTemp = res.preferencesSystemModel.salt
            // The titular may be null, in which case the refresh request sends an empty nif and
            // hash. The selectedUser lookup that follows ends the method silently when the active
            // NIF matches no stored user.
            val userTitular = getTitularUseCase.execute(Unit) as UserWithReferenceModel?

            val selectedUser =
                getUserByNifUseCase.execute(res.preferencesActiveUserModel.activeUserNif) as UserModel? ?: return@executeUseCase

            // If any of the four values is null or empty, a fresh session is requested from
            // configurarRedireccionExterna. Only when all four are present does the else branch
            // reuse them directly.
            if (ivTemp.isNullOrEmpty() || passphrase.isNullOrEmpty() || saltTemp.isNullOrEmpty() || sesionId.isNullOrEmpty()) {
                try {
                    // The device name, the Android ID and the package name go into the request to
                    // identify this installation.
                    val systemName = DeviceUtils.getDeviceName()
                    val systemId = DeviceUtils.getAndroidId(application.contentResolver)
                    val packageName = application.packageName
                    // Device credentials are read from the keychain, and missing values are sent
                    // as empty strings through orEmpty.
                    val cryptoiDdeviceKey = getValueFromKeyChainUseCase.execute("id_device_key") as String?
                    val cryptoPasswordDeviceKey =
                        getValueFromKeyChainUseCase.execute("pasword_device_key") as String?


                    val request = RequestConfigurarRedireccionExterna(
                        modelo = systemName,
                        id_app = systemId,
                        aplicacion = packageName,
                        id_dispositivo = cryptoiDdeviceKey.orEmpty(),
                        password_dispositivo = cryptoPasswordDeviceKey.orEmpty(),
                        nifTitular = userTitular?.nif ?: "",
                        hashReferenciaTitular = userTitular?.hashReferencia ?: ""
                    )

                    val response = configurarRedireccionExternaUseCase.execute(request) as ResponseServiceModel?

                    if (response!!.status == "OK") {
                        // An OK reply with a null respuesta stores nothing and sends no event.
                        val respuesta = response.respuesta
                        if (respuesta != null) {
                            // Store the new session data returned by the service
                            savePreferencesUseCase.execute {
                                // Only the four session fields are replaced; the lambda receives
                                // the current preferences and returns the copy, so other
                                // preference values are kept. Storing them before building the URL
                                // lets openUrlExternalBrowser and later calls here reuse this
                                // session.
                                it.copy(
                                    preferencesSystemModel = it.preferencesSystemModel.copy(
                                        sessionId = respuesta.sesion_id,
                                        passphrase = respuesta.passphrase,
                                        iv = respuesta.iv,
                                        salt = respuesta.salt
                                    )
                                )
                            }

                            // The fixed entry address is translated for the app language before it
                            // goes to the use case.
                            val redirectUrlTemp = UrlUtils.getTranslatedUrl(
                                "https://www9.agenciatributaria.gob.es/wlpl/RENTA-WEB",
                                idioma
                            )
                            // Uses the fresh response values, passing the selected user's nif,
                            // referencia and ejercicio. If the service returned any session value
                            // as null, the !! throws into the 246xx generic branch.
                            val urlLogada = getBrowserLoggedUrlUseCase.execute(
                                GetBrowserLoggedUrlUseCase.Input(
                                    redirectUrlTemp,
                                    respuesta.iv!!,
                                    respuesta.passphrase!!,
                                    respuesta.salt!!,
                                    respuesta.sesion_id!!,
                                    selectedUser.nif,
                                    selectedUser.referencia,
                                    ejercicio
                                )
                            ) as String?

                            if (urlLogada != null) {
                                // Same entry-URL pattern as openUrlExternalBrowser, with the use
                                // case output as the query string.
                                val newUrl ="https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?$urlLogada"
                                sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, newUrl))
                            }

                            // EVENT_GO_BACK is sent whether or not a URL was produced, so the
                            // screen closes even when nothing is opened.
                            sendSingleEvent(EmaExtraData(EVENT_GO_BACK))
                        }
                    } else if (response.status == "KO") {
                        // Same "3500" logging and restart handling as the other methods; other KO
                        // codes go to the shared handler.
                        if(response.codigo_error == "3500") {
                            LogManager().log(
                                TramitacionBorradorViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                        } else manageStandardKoResponse(response, TramitacionBorradorViewModel::class.java.name)
                    } else {
                        manageUnknownResponse(response, TramitacionBorradorViewModel::class.java.name)
                    }
                } catch (e: Exception) {
                    // No hide-progress event is sent here because this method never shows
                    // progress; exceptions map to the 246xx codes.
                    when (e) {
                        is NoInternetException -> {
                            sendSingleEvent(
                                EmaExtraData(24602)
                            )
                        }
                        is TimeoutException -> {
                            sendSingleEvent(
                                EmaExtraData(24601)
                            )
                        }
                        is HostException -> {
                            sendSingleEvent(
                                EmaExtraData(24603)
                            )
                        }
                        else -> {
                            sendSingleEvent(
                                EmaExtraData(24604)
                            )
                        }
                    }
                }
            } else {
                // Reuse branch: the stored values are already known to be non-empty and are passed
                // as they are. It runs outside the try, so its failures are not mapped to the
                // 246xx events.
                val translatedUrl = UrlUtils.getTranslatedUrl(
                    "https://www9.agenciatributaria.gob.es/wlpl/RENTA-WEB",
                    idioma
                )
                val urlLogada = getBrowserLoggedUrlUseCase.execute(
                    GetBrowserLoggedUrlUseCase.Input(
                        translatedUrl,
                        ivTemp,
                        passphrase,
                        saltTemp,
                        sesionId,
                        selectedUser.nif,
                        selectedUser.referencia,
                        ejercicio
                    )
                ) as String?

                if (urlLogada != null) {
                    val newUrl ="https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?$urlLogada"
                    sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, newUrl))

                }

                // As in the refresh branch, the screen is closed regardless of urlLogada.
                sendSingleEvent(EmaExtraData(EVENT_GO_BACK))
            }
        }
    }

    /**
     * Method that shows the correct alert when the logged user
     * tries to make a individual declaration as married user
     *
     * @param  activeUser : User active
     * @param initialDeclarationType : declaration type
     * @param nifConyuge : partner nif
     */
    fun gestionarPresentacionIndividualCasado(
        activeUser: UserModel?,
        initialDeclarationType: String,
        nifConyuge: String
    ) {
        // Only the locally stored users are checked; no service is called, and no progress or
        // exception events are sent.
        executeUseCase {
            val nifsList = getUsersFromDbUseCase.execute(Unit) as List<UserModel>
            val partnerUserFromConvivientList = nifsList.find { user -> user.nif == nifConyuge }

            // A partner NIF not found among the stored users gives the not-identified alert,
            // whatever the declaration type.
            if (partnerUserFromConvivientList == null) {
                sendSingleEvent(EmaExtraData(EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_NO_IDENTIFICADO))
            } else {
                // With the partner stored, initialDeclarationType "2" selects the
                // ELIGIO_INDIVIDUAL alert and every other value selects the ELIGIO_FAVORABLE
                // alert.
                if (initialDeclarationType == "2") {
                    sendSingleEvent(EmaExtraData(EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_IDENTIFICADO_ELIGIO_INDIVIDUAL))
                } else {
                    sendSingleEvent(EmaExtraData(EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_IDENTIFICADO_ELIGIO_FAVORABLE))
                }
            }
        }
    }

    // Runs directly on the caller, outside executeUseCase. It only forwards the given
    // DeclaracionModel, not the DeclarationModel held in state, to the view as the event payload;
    // nothing is downloaded in this method.
    fun tryToDownloadPdf(declaration: DeclaracionModel){
        sendSingleEvent(EmaExtraData(EVENT_TRY_TO_DOWNLOAD_PDF,declaration))
    }
}
