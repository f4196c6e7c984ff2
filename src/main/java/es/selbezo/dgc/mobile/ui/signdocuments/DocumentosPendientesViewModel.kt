/*
 * Loads the user's pending documents through svPortafirmasAppUseCase, keeps them in the screen
 * state, and turns failures into one-off events for the view. Of the constructor arguments, only
 * svPortafirmasAppUseCase is kept as a field; all the others are passed unchanged to
 * BaseToolbarsViewModel. loadData shows progress, builds the request from the certificates held on
 * BaseActivity, then hides progress and branches on the response status or on the exception type.
 * An OK response replaces listDocumentosPendientes, a KO response either asks for a restart or
 * goes to the base class handlers, and any other status goes to manageUnknownResponse.
 * navigateToFirmarDocumento packs the caller's values into a FirmarDocumentoState, and
 * stopAutoAbrirElemento clears the auto-open flag in state.
 */
package es.selbezo.dgc.mobile.ui.signdocuments

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DocumentoModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestSvPortafirmasAppModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SvPortafirmasAppUseCase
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DocumentosPendientesState
import es.selbezo.dgc.mobile.state.FirmarDocumentoState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Implementacion del ViewModel de documentosPendientes
 * @property svPortafirmasAppUseCase
 */
class DocumentosPendientesViewModel(
    private val svPortafirmasAppUseCase: SvPortafirmasAppUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    getTitularUseCase: GetTitularUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    validarPinUseCase: ValidarPinUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase,
) : BaseToolbarsViewModel<DocumentosPendientesState, HomeNavigator.Navigation>(
    deleteLocalDataUseCase,
    deleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase,
    getPreferencesUseCase,
    savePreferencesUseCase,
    inicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase,
    saveCookiesWww9UseCase,
    getValueFromKeyChainUseCase,
    inicioSesionDebilUseCase,
    saveCookiesWww12UseCase,
    readCookiesWww9UseCase,
    readCookiesWww12UseCase,
    selectorGuiadoUseCase,
    getTitularUseCase,
    obtenerClaveMovilUseCase,
    validarClaveMovilUseCase,
    saveCookiesWww6UseCase,
    obtenerPinUseCase,
    validarPinUseCase,
    getCertificadosUseCase,
    deleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase,
    borradoresRentaUseCase,
    checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase,
    consultaPresentacionUseCase,
    controlAccesoUseCase,
    deleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase,
    estadoCivilUseCase,
    getBrowserLoggedUrlUseCase,
    getUserByNifUseCase,
    presentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase,
    tieneSesPrevioUseCase,
    validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase,
    getJwtUseCase,
) {

    // The screen starts from a default DocumentosPendientesState, and listDocumentosPendientes is
    // set only after a successful loadData.
    override fun createInitialViewState(): DocumentosPendientesState = DocumentosPendientesState()

    // The override is empty, so this screen does not change the toolbars of the main activity.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {}

    /**
     * Metodo para lanzar la navegacion a firmar un documento.
     *
     * @param idioma idioma en el que trabaja el portafirmas del estado.
     * @param activeUser usuario con el que se inicio
     *
     * @param documentoPendiente documento seleccionado
     * @param isWww6Domain [Boolean]
     *
     */
    fun navigateToFirmarDocumento(
        idioma: String,
        activeUser: UserModel?,
        documentoPendiente: DocumentoModel,
        isWww6Domain: Boolean,
    ) {
        // All four arguments go into the new FirmarDocumentoState unchanged, and a null activeUser
        // is forwarded as null.
        navigate(
            HomeNavigator.Navigation.DocumentosPortafirmaToFirmarDocumento(
                FirmarDocumentoState(idioma, activeUser, documentoPendiente, isWww6Domain),
            ),
        )
    }

    /**
     * Carga los documentos pendientes de V@portafirmas
     *
     * @param isWww6Domain [Boolean]
     *
     */
    fun loadData(isWww6Domain: Boolean) {
        // The request runs in the block given to executeUseCase, and the try inside it catches any
        // exception from the call or from the response checks, so the view is never left with
        // progress shown.
        executeUseCase {
            try {
                // Progress is shown before the request, so every later path must send
                // EVENT_HIDE_PROGRESS: the normal path does so after the call returns, and the
                // catch block does so first.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The caller's isWww6Domain matters only when there is no software certificate and
                // isCertificadoNfcServicios() is false. Example: with certificadoSoftware null and
                // NFC services true, the request is ("P", false, null, certificadoNfc, false);
                // with a software certificate set, the last flag becomes true.
                val svPortafirmasAppModel: ResponseServiceModel? =
                    if (BaseActivity.certificadoSoftware != null || BaseActivity.isCertificadoNfcServicios()) {
                        svPortafirmasAppUseCase.execute(
                            RequestSvPortafirmasAppModel(
                                "P",
                                false,
                                BaseActivity.certificadoSoftware,
                                BaseActivity.certificadoNfc,
                                BaseActivity.certificadoSoftware != null,
                            )
                        )
                    } else {
                        // In this branch there is no software certificate, so the last flag is
                        // always false, and only this request forwards isWww6Domain.
                        svPortafirmasAppUseCase.execute(
                            RequestSvPortafirmasAppModel(
                                "P",
                                isWww6Domain,
                                BaseActivity.certificadoSoftware,
                                BaseActivity.certificadoNfc,
                                false,
                            )
                        )
                    }

                // Progress is hidden as soon as the call returns, before the status is read, so it
                // is hidden for OK, KO and unknown responses alike.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // Status is matched as the exact strings "OK" and "KO", and any other value,
                // including null, goes to the final else. A null response makes the !! throw, and
                // the catch block then reports it with the generic code 27204.
                if (svPortafirmasAppModel!!.status == "OK") {

                    // respuesta is asserted non-null. If documentos is null, the state is left as
                    // it was, so the previously shown list stays on screen.
                    svPortafirmasAppModel.respuesta!!.documentos?.let { documentosPendientes ->

                        updateViewState {
                            // filterNotNull drops null entries so that the state holds only real
                            // DocumentoModel items. The new list replaces the old one rather than
                            // being appended, and copy keeps autoAbrirElemento and the other
                            // fields.
                            copy(
                                listDocumentosPendientes = documentosPendientes.filterNotNull(),
                            )
                        }
                    }
                } else if (svPortafirmasAppModel.status == "KO") {
                    // Only this one error code is logged here and turned into a restart request;
                    // every other KO code is left to manageStandardKoResponse.
                    if (svPortafirmasAppModel.codigo_error == "3500") {
                        // The third argument is true only when the response's crashlytics field is
                        // exactly "S", and the log level is always ERROR for this case.
                        LogManager().log(
                            DocumentosFirmadosViewModel::class.java.name,
                            "${svPortafirmasAppModel.codigo_error}: ${svPortafirmasAppModel.mensaje}",
                            svPortafirmasAppModel.crashlytics == "S",
                            LoggerUtils.LogLevel.ERROR
                        )

                        // The server's mensaje travels as the extra of the EVENT_REINICIAR_APP
                        // event, so the view can show that text when it restarts the app.
                        sendSingleEvent(
                            EmaExtraData(
                                EVENT_REINICIAR_APP,
                                svPortafirmasAppModel.mensaje
                            )
                        )
                    } else
                        manageStandardKoResponse(
                            svPortafirmasAppModel, DocumentosFirmadosViewModel::class.java.name
                        )
                } else {
                    // A response whose status is neither "OK" nor "KO" is handed to the shared
                    // base class handler along with a class name for logging.
                    manageUnknownResponse(
                        svPortafirmasAppModel, DocumentosFirmadosViewModel::class.java.name
                    )
                }
            } catch (ex: Exception) {
                // Progress is hidden again here because the exception may have been thrown after
                // the progress event was sent and before the normal hide.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // Each known exception type maps to its own numeric code, sent as the data of the
                // event. Any other exception, such as a failed !! assertion on the response, falls
                // through to the last branch.
                when (ex) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(27202))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(27201))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(27203))
                    }
                    else -> {
                        // This code covers every exception that is not one of the three network
                        // types above.
                        sendSingleEvent(EmaExtraData(27204))
                    }
                }
            }
        }
    }

    /**
     * Para desactivar el auto apertura de un elemento del listado.
     */
    fun stopAutoAbrirElemento() {
        // Only autoAbrirElemento changes, and copy leaves the document list and the other fields
        // untouched.
        updateViewState(false) {
            copy(autoAbrirElemento = false)
        }
    }
}
