/*
 * Loads the list of signed documents for this screen and opens one signed document. loadData sends
 * a show-progress event and calls the signing service use case. The request's domain and
 * certificate fields depend on the static certificate state held in BaseActivity. It then sends
 * hide-progress, sorts the response into OK, KO or unknown handling, and writes the resulting list
 * into DocumentosFirmadosState. Exceptions thrown along the way become a hide-progress event
 * followed by one event code per exception type. navigateToDocumentoFirmado builds a
 * DocumentoFirmadoState from values the caller supplies and never reads the loaded list.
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
import es.selbezo.dgc.mobile.state.DocumentoFirmadoState
import es.selbezo.dgc.mobile.state.DocumentosFirmadosState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Only the signing service use case is kept as a property of this class. Every other dependency is
 * forwarded unchanged, in the same order, to BaseToolbarsViewModel, so adding or reordering a
 * parameter must match that base constructor's signature.
 */
class DocumentosFirmadosViewModel(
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
    getJwtUseCase: GetJwtUseCase
) : BaseToolbarsViewModel<DocumentosFirmadosState, HomeNavigator.Navigation>(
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
    getJwtUseCase
){
    // Starts from a default DocumentosFirmadosState; loadData later replaces only
    // listDocumentosFirmados through copy.
    override fun createInitialViewState(): DocumentosFirmadosState {
        return DocumentosFirmadosState()
    }

    // Kept empty so this screen applies no toolbar changes through MainActivityViewModel.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
        // Do nothing.
    }

    // Passes the chosen document and context straight into the destination state without checking
    // them, and a null activeUser is forwarded as is. The fourth DocumentoFirmadoState argument is
    // given positionally as false, so its meaning depends on that constructor's parameter order,
    // and reordering those parameters would silently shift it.
    fun navigateToDocumentoFirmado(idioma: String, activeUser : UserModel?, documentoFirmado : DocumentoModel, isWww6Domain : Boolean){
        navigate(
            HomeNavigator.Navigation.DocumentosPortafirmaToDocumentoFirmado(
                DocumentoFirmadoState(
                    idiomaApp = idioma,
                    activeUser = activeUser,
                    documento = documentoFirmado,
                    false,
                    isWww6Domain = isWww6Domain)
            )
        )
    }

    // isWww6Domain only reaches the request when no certificate is in use; with a software
    // certificate or an NFC services certificate the request is built with false whatever this
    // argument says.
    fun loadData(isWww6Domain : Boolean){
        // The progress events, the service call and the state update all run inside the base class
        // helper's block and share the one try/catch below.
        executeUseCase {
            try {
                // Stays empty unless an OK response carries documents, so KO, unknown and
                // OK-without-documents responses all write an empty list to state, clearing
                // whatever was shown before.
                var listDocumentosFirmados : List<DocumentoModel> = emptyList()
                // Progress is shown before the certificate check and the call, and both the normal
                // path and the catch send a hide event.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // Assigned exactly once in one of the two branches. In the certificate branch
                // isCertificadoSoftware is true when a software certificate is set and false when
                // only the NFC services check passes.
                val response : ResponseServiceModel?
                if(BaseActivity.certificadoSoftware !=null || BaseActivity.isCertificadoNfcServicios()){
                    // Certificate logins always query outside the www6 domain
                    response = svPortafirmasAppUseCase.execute(
                        RequestSvPortafirmasAppModel(
                            fEstado = "F",
                            isWww6Domain = false,
                            certificadoSoftware = BaseActivity.certificadoSoftware,
                            certificadoNfc = BaseActivity.certificadoNfc,
                            isCertificadoSoftware = BaseActivity.certificadoSoftware!=null)
                    )
                }else{
                    // In this branch certificadoSoftware is necessarily null, since a non-null
                    // value would have taken the certificate branch. The caller's domain flag is
                    // used and isCertificadoSoftware is fixed to false.
                    response = svPortafirmasAppUseCase.execute(
                        RequestSvPortafirmasAppModel(
                            fEstado = "F",
                            isWww6Domain = isWww6Domain,
                            certificadoSoftware = BaseActivity.certificadoSoftware,
                            certificadoNfc = BaseActivity.certificadoNfc,
                            isCertificadoSoftware = false)
                    )
                }
                // Hidden before the response is inspected, so the restart, KO and unknown handlers
                // below run with progress already dismissed.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // A null response makes the !! throw, which ends in the catch with the fallback
                // code. Status is compared as exact strings, and anything other than OK or KO,
                // including null, goes to manageUnknownResponse.
                if(response!!.status == "OK"){
                    // On OK, respuesta must be non-null or the !! throws into the catch. A null
                    // documentos is allowed and leaves the list empty.
                    if (response.respuesta!!.documentos!=null){
                        // Null entries are dropped, so a list of three entries with one null
                        // yields two documents.
                        listDocumentosFirmados = response.respuesta!!.documentos!!.filterNotNull()
                    }
                } else if(response.status == "KO"){
                    // 3500 is the only KO code handled here rather than in the base class: it is
                    // logged and then a restart event carries the server message.
                    if (response.codigo_error == "3500") {
                        // Crashlytics reporting is requested only when the response's crashlytics
                        // field equals "S", and the log tag is this class name.
                        LogManager().log(DocumentosFirmadosViewModel::class.java.name, "${response.codigo_error}: ${response.mensaje}",response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP,response.mensaje))
                    }else{
                        // Every other KO code goes to the shared base handling, tagged with this
                        // class name.
                        manageStandardKoResponse(response, DocumentosFirmadosViewModel::class.java.name)
                    }
                }else{
                    // Reached for any status that is neither OK nor KO, again tagged with this
                    // class name.
                    manageUnknownResponse(response, DocumentosFirmadosViewModel::class.java.name)
                }
                // Runs after every branch that does not throw, including the restart and KO
                // branches, so the list in state is rewritten on each such load. Other state
                // fields keep their values through copy.
                updateViewState {
                    copy(
                        listDocumentosFirmados = listDocumentosFirmados,
                    )
                }
            }catch (ex:Exception){
                // Hides progress first because the exception may come from the service call,
                // before the normal hide was sent.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Each of the three network exception types maps to its own numeric event code.
                // Any other Exception, including null-assertion failures from the response checks,
                // gets the fallback code. State is not updated on this path, so the previously
                // shown list stays in place.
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
                        // Fallback for every exception not matched above, such as a failure inside
                        // the use case or an unexpected response shape.
                        sendSingleEvent(EmaExtraData(27204))
                    }
                }
            }
        }
    }
}
