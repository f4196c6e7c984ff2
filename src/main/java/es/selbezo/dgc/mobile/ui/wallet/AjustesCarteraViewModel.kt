/*
 * Runs the wallet settings screen: it loads the device's holder and the stored users into
 * AjustesCarteraState, removes the holder's link to this device, and opens the identification
 * flow. Most constructor dependencies only pass through to AppViewModel. Only the holder lookup,
 * the user list lookup and the wallet deletion are also kept here as fields. deleteTitular ends by
 * calling getInitialData, so the screen state is rebuilt from storage after each deletion attempt
 * that does not throw. Progress, messages, toolbar refresh and restart requests reach the screen
 * as single events, not as fields in the view state.
 */
package es.selbezo.dgc.mobile.ui.wallet

import android.app.Application
import android.webkit.WebView

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.model.requests.RequestEliminarVinculacionTitularDispositivo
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
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE_TITULAR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_SHOW_TITULAR_DELETED
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.AjustesCarteraState
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.userwallet.UserWalletViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Only getUsersFromDbUseCase, deleteWalletUseCase and getTitularUseCase are kept as private
 * fields; they are also forwarded to AppViewModel. Every other parameter is only forwarded to the
 * superclass constructor, so its order must match the AppViewModel signature.
 */
class AjustesCarteraViewModel(
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase, deleteCookiesWww6: DeleteCookiesWww6UseCase, deleteCookiesWww12: DeleteCookiesWww12UseCase, deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase, consultaPresentacionUseCase: ConsultaPresentacionUseCase, tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    getUserByNifUseCase: GetUserByNifUseCase, getPreferencesUseCase: GetPreferencesUseCase, checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase, estadoCivilUseCase: EstadoCivilUseCase, getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase, controlAccesoUseCase: ControlAccesoUseCase, readCookiesWww9UseCase: ReadCookiesWww9UseCase, deleteLocalDataUseCase: DeleteLocalDataUseCase, preferencesManager: PreferencesManager, configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase, application: Application, savePreferencesUseCase: SavePreferencesUseCase,
    private val getTitularUseCase: GetTitularUseCase, readCookiesWww6UseCase: ReadCookiesWww6UseCase, readCookiesWww12UseCase: ReadCookiesWww12UseCase, getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase, applyHashWithSHAUseCase: ApplyHashWithSHAUseCase, selectorGuiadoUseCase: SelectorGuiadoUseCase, obtenerPinUseCase: ObtenerPinUseCase, validarPinUseCase: ValidarPinUseCase, autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase, saveCookiesWww6UseCase: SaveCookiesWww6UseCase, saveCookiesWww12UseCase: SaveCookiesWww12UseCase, consultaExpedientesUseCase: ConsultaExpedientesUseCase, inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase, inicioSesionDebilUseCase: InicioSesionDebilUseCase, deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase, saveCookiesWww9UseCase: SaveCookiesWww9UseCase, consultaBorradorUseCase: ConsultaBorradorUseCase, descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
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
): AppViewModel<AjustesCarteraState, HomeNavigator.Navigation>(
    preferencesManager,
    deleteLocalDataUseCase,
    validarPinUseCase,
    getUserByNifUseCase, getPreferencesUseCase, consultaPresentacionUseCase, tieneSesPrevioUseCase, borradoresRentaUseCase,  estadoCivilUseCase, getValueFromKeyChainUseCase, readCookiesWww9UseCase, checkRatificacionDomicilioUseCase, checkRatificacionDomicilioCertificadoUseCase,
    controlAccesoUseCase, configurarRedireccionExternaUseCase,
    application, savePreferencesUseCase, getTitularUseCase, readCookiesWww6UseCase, readCookiesWww12UseCase, getBrowserLoggedUrlUseCase, applyHashWithSHAUseCase, selectorGuiadoUseCase, obtenerPinUseCase, validarPinAdicionalesUseCase, getUsersFromDbUseCase, autenticaDniNieContrasteUseCase, consultaExpedientesUseCase, saveCookiesWww12UseCase, inicioSesionReferenciaUseCase, inicioSesionDebilUseCase, deleteUserFromDbUseCase, deleteUsersFromDbUseCase, saveCookiesWww9UseCase, consultaBorradorUseCase,
    deleteWalletUseCase, bajaUsuarioUserCase, deleteCookiesWww9, deleteCookiesWww6, deleteCookiesWww12, deleteCookiesSgatIdUsrSedeUseCase, presentaDeclaracionRentaUseCase, descargaSubmenuDinamicoUseCase,
    getCertificadosUseCase, getDatosCertificadoUseCase, saveDatosCertificadoUseCase, deleteCertificadoUseCase, downloadPDFUseCase, downloadPdfConCertificadoUseCase, obtenerClaveMovilUseCase, readCookiesSgatIdUsrSedeUseCase, validarClaveMovilUseCase, saveCookiesWww6UseCase, validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase, getJwtUseCase){

    // The state starts with default values. The holder and the user list appear only after
    // getInitialData has run.
    override fun createInitialViewState(): AjustesCarteraState = AjustesCarteraState()

    // Left empty, so this screen adds no toolbar setup of its own.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

    }

    // Reads the holder and the full user list and writes both into the state in one update.
    // Because the holder cast is nullable, a device with no holder gives titular = null and no
    // error. The list is copied into a new mutable list before it goes into the state.
    fun getInitialData(){
        executeUseCase {
            // A null result is allowed here, unlike in deleteTitular. The screen uses titular ==
            // null to show that no holder exists.
            val titular = getTitularUseCase.execute(Unit) as UserWithReferenceModel?
            val listUsers = getUsersFromDbUseCase.execute(Unit) as List<UserModel>
            updateViewState {
                copy(usersList = listUsers.toMutableList(), titular = titular)
            }
        }
    }

    // forzado goes unchanged into the unlink request, and null is passed through as is. The block
    // always shows progress first, and every path that ends normally or by exception sends
    // EVENT_HIDE_PROGRESS.
    fun deleteTitular(forzado: String?) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // Stored client certificates are cleared before the server is asked to unlink.
                // This happens whether the request later succeeds, returns KO or throws.
                BaseActivity.clearCertificates()
                WebView.clearClientCertPreferences(null)
                // This cast is not nullable. If there is no holder, it throws and the catch block
                // handles it: progress is hidden and the 23804 event is sent with the exception
                // message.
                val titular = getTitularUseCase.execute(Unit) as UserWithReferenceModel
                // The holder's nombrePrintable is read before deletion. It goes with
                // EVENT_SHOW_TITULAR_DELETED, because the holder may no longer be found after the
                // unlink.
                val jwts = titular.nombrePrintable
                // The !! turns a null service response into an exception. That exception ends in
                // the same catch path as any other failure.
                val resGetUserWallet = (deleteWalletUseCase.execute(RequestEliminarVinculacionTitularDispositivo(forzado)) as ResponseServiceModel?)!!
                // Only the exact strings "OK" and "KO" are handled as known results. Any other
                // status, including null, goes to manageUnknownResponse.
                if (resGetUserWallet.status == "OK"){
                    // A server message is shown only when visible is "S". crashlytics then picks
                    // the kind: "S" sends it as an error, and any other value sends it as a
                    // notice. For example, status "OK" with visible "N" sends only the
                    // holder-deleted event.
                    if(resGetUserWallet.visible == "S"){
                        if (resGetUserWallet.crashlytics == "S"){
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, resGetUserWallet.mensaje))
                        } else {
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, resGetUserWallet.mensaje))
                        }
                    }
                    // Sent for every OK response, whether or not a server message was shown before
                    // it.
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_TITULAR_DELETED, jwts))
                } else {
                    if (resGetUserWallet.status == "KO") {
                        // Error code "3500" logs the code and message, reporting it only when
                        // crashlytics is "S", then asks the app to restart. Code "195" reports
                        // that the holder's reference has expired. Any other KO code goes to the
                        // shared KO handling in the superclass.
                        when (resGetUserWallet.codigo_error) {
                            "3500" -> {
                                LogManager().log(
                                    UserWalletViewModel::class.java.name,
                                    "${resGetUserWallet.codigo_error}: ${resGetUserWallet.mensaje}",
                                    resGetUserWallet.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )

                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        resGetUserWallet.mensaje
                                    )
                                )
                            }
                            "195" -> {
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_EXPIRED_REFERENCE_TITULAR,
                                    )
                                )
                            }
                            else -> {
                                manageStandardKoResponse(resGetUserWallet, UserWalletViewModel::class.java.name)
                            }
                        }
                    } else {
                        manageUnknownResponse(resGetUserWallet, UserWalletViewModel::class.java.name)
                    }
                }
                // Runs after OK and KO outcomes alike, so the user list and holder in the state
                // always come from storage, not from the response.
                getInitialData()

                // The toolbar refresh is sent before hiding progress, so the toolbar is up to date
                // when the screen becomes usable again.
                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            } catch(e: Exception) {
                // Progress is hidden before the error is reported. The exception message may be
                // null and is passed on as is.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                sendSingleEvent(
                    EmaExtraData(
                        23804,
                        e.message
                    )
                )
            }
        }
    }

    // Opens identification with the chosen language and an empty NIF. tenemosTitular is true only
    // when a holder object is passed, so a null holder starts the flow as having no holder.
    fun navigateToTipoIdentificacion(idioma: String, titular: UserWithReferenceModel?){
        navigate(HomeNavigator.Navigation.GlobalToIdentifyUser(IdentifyUserState(idiomaApp = idioma, nif = "", tenemosTitular = titular!=null)))
    }
}
