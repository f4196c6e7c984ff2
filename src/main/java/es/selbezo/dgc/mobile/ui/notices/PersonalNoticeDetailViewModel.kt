/*
 * Backs a personal notice detail screen and adds three actions to the shared behaviour inherited
 * from AppViewModel. Almost every constructor dependency is passed straight through to
 * AppViewModel, and only the acknowledgement and notice-update use cases are kept as fields of
 * this class. markAsRead sends a receipt acknowledgement built from the notice and two keychain
 * values. On an "OK" reply it marks the notice read, stores it, and emits an event so the unread
 * count can be refreshed. abrirWebView and goToActionPortafirmas wrap inherited opening routines
 * with fixed arguments, tagging each with the "personalNoticeDetail" origin, and all three actions
 * run inside the inherited executeUseCase helper.
 */
package es.selbezo.dgc.mobile.ui.notices

import android.app.Application
import android.content.Context

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.ElementModel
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
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_UPDATE_NUMBER_UNREAD_NOTICES
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.PersonalNoticeDetailState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * ViewModel encargado de gestionar la información y  acciones sobre la pantalla de detalle de notificación personal
 */
class PersonalNoticeDetailViewModel (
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
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    consultaBorradorUseCase: ConsultaBorradorUseCase,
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
    getJwtUseCase: GetJwtUseCase,
) : AppViewModel<PersonalNoticeDetailState, HomeNavigator.Navigation>(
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

    /** Estado inicial de la pantalla */
    override fun createInitialViewState() = PersonalNoticeDetailState()


    /**
     * Configuración de Toolbars
     *
     * @param mainActivityVm   view model de la Activity
     */
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

    }

    /**
     * Envia el acuse de recibo al servidor y actualiza el estado de la notificación.
     *
     * @param notice   notificación a actualizar su estado
     */
    fun markAsRead(notice: NoticeModel) {
        // The request, the handling of its reply and the catch all run as one block handed to the
        // inherited executeUseCase helper.
        executeUseCase {
            // An exception thrown while reading the keychain, calling the server or updating the
            // stored notice lands in the catch below instead of escaping the block.
            try {
                // The request combines the notice's id and type, the literal "L", and two values
                // read from the keychain under "id_device_key" and "pasword_device_key". Both
                // reads happen before the network call, so if either throws, no acknowledgement is
                // sent and the catch picks the error event.
                val requestAcuseReciboModel = RequestAcuseReciboModel(
                        notice.id_notice,
                        notice.type,
                        "L",
                        getValueFromKeyChainUseCase.execute("id_device_key"),
                        getValueFromKeyChainUseCase.execute("pasword_device_key")
                )
                // acuseReciboUseCase is a field of this class rather than of AppViewModel, so the
                // server call happens only here.
                val responseServiceModel = acuseReciboUseCase.execute(requestAcuseReciboModel)
                // Only the exact strings "OK" and "KO" get their own branches. Any other status,
                // including an empty one, goes to the unknown-response handling at the end.
                when (responseServiceModel.status) {
                    "OK" -> {
                        // The in-memory notice is marked read before it is stored, so the caller's
                        // NoticeModel object shows read = 1 even if the local update then returns
                        // "KO" or throws.
                        notice.read = 1
                        // updateNoticeUseCase answers with a status string. "KO" only writes a log
                        // entry, and "OK" emits the unread-count event. Any other value matches no
                        // branch, so nothing happens.
                        when (updateNoticeUseCase.execute(notice)){
                            "KO" -> {
                                // The fully qualified class name serves as the log tag. The fixed
                                // code "30214" is logged with its flag set to true at error level,
                                // and no event reaches the screen in this case.
                                val classNameScreen = PersonalNoticeDetailViewModel::class.java.name
                                LogManager().log(classNameScreen, "30214", true, LoggerUtils.LogLevel.ERROR)
                            }
                            // Notificación marcada como leída
                            "OK" -> sendSingleEvent(EmaExtraData(EVENT_UPDATE_NUMBER_UNREAD_NOTICES))
                        }
                    }
                    "KO" -> {
                        // Error code "3500" is handled apart from every other KO reply. The entry
                        // is logged as code and message joined by a colon, for example "3500:
                        // text". The third log argument is true only when the reply's crashlytics
                        // field is exactly "S".
                        if(responseServiceModel.codigo_error == "3500"){
                            val log = LogManager()
                            log.log(
                                PersonalNoticeDetailViewModel::class.java.name,
                                "${responseServiceModel.codigo_error}: ${responseServiceModel.mensaje}",
                                responseServiceModel.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                            // After logging, an EVENT_REINICIAR_APP event is emitted, with the
                            // server's mensaje attached as its extra data.
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, responseServiceModel.mensaje))
                        }else{
                            // Every KO code other than "3500" goes to the inherited standard KO
                            // handler, which receives the whole reply and this class's name as the
                            // screen identifier.
                            val classNameScreen = PersonalNoticeDetailViewModel::class.java.name
                            manageStandardKoResponse(responseServiceModel, classNameScreen)
                        }
                    }
                    else -> {
                        // Reached for any status that is neither "OK" nor "KO". The whole reply is
                        // passed to the inherited unknown-response handler together with this
                        // class's name.
                        val classNameScreen = PersonalNoticeDetailViewModel::class.java.name
                        manageUnknownResponse(responseServiceModel, classNameScreen)
                    }

                }
            } catch (e: Exception) {
                // Each exception type maps to a numeric event code: NoInternetException gives
                // 22202, TimeoutException gives 22201, HostException gives 22203, and anything
                // else gives 22204. The first matching branch wins, so the order matters if one of
                // these types extends another. The catch also covers the local update, so an error
                // event can follow after the notice was already marked read in memory.
                when(e){
                    is NoInternetException ->  sendSingleEvent(EmaExtraData(22202))
                    is TimeoutException ->  sendSingleEvent(EmaExtraData(22201))
                    is HostException ->  sendSingleEvent(EmaExtraData(22203))
                    else ->  sendSingleEvent(EmaExtraData(22204))
                }
            }
        }
    }

    /**
     * Abre el mensaje en un webview.
     *
     * @param url         url donde cargar
     * @param context
     */
    fun abrirWebView(url: String, context: Context) {
        // The url and context pass unchanged to the inherited abrirElementoDesdeNativo, run inside
        // executeUseCase like the other actions.
        executeUseCase {
            // Apart from url and context, every argument is fixed: "C", the origin
            // "personalNoticeDetail", an empty string, true, and another empty string. Each call
            // from this screen therefore opens its element in the same way, whatever the url.
            abrirElementoDesdeNativo(
                url,
                context,
                "C",
                "personalNoticeDetail",
                "",
                true,
                ""
            )
        }
    }

    /**
     * Abre la notificación de Portafirmas
     *
     * @param context
     * @param idioma              idioma seleccionado
     * @param actionPortafirmas   URL para redirigir al Portafirmas
     */
    fun goToActionPortafirmas(context: Context, idioma: String, actionPortafirmas: String) {
        // The element is described entirely by this ElementModel and handed to the inherited
        // central opening flow, inside executeUseCase.
        executeUseCase {
            // The ElementModel is built positionally from 26 arguments, and only the ninth holds
            // the caller's actionPortafirmas URL. All the rest are fixed nulls, empty strings or
            // "B", "S" and "N" flags. Because the arguments are positional, reordering
            // ElementModel's parameters would silently move the URL and the flags into other
            // fields.
            val elemento = ElementModel(
                "", null, null, "B", "S", null, null, null, actionPortafirmas, null,
                null, null, null, null, "N", null, "N", "", null, "S", "S", null, null, null, "S", null
            )
            // flujoCentralizadoApertura takes the context third, after the origin, unlike
            // abrirElementoDesdeNativo above. Here it is called with the origin
            // "personalNoticeDetail", false, and the language the caller passed in.
            flujoCentralizadoApertura(elemento,
                "personalNoticeDetail",
                context,
                false,
                idioma
            )
        }
    }

}
