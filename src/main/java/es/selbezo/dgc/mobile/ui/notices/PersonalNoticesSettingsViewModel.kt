/*
 * Loads the data for a personal notices settings screen: the active user's display name, the
 * devices subscribed to notices and this device's id. Nearly every use case is passed straight to
 * BaseToolbarsViewModel, and only the notices query and the user lookup are kept as properties
 * here. The preferences and keychain use cases that loadData calls are therefore reached through
 * the base class, which also supplies state updates, single events and the shared KO and
 * unknown-response handling. loadData runs one block that shows progress, publishes the name, then
 * the device list, and hides progress, turning any thrown exception into a numeric single event.
 */
package es.selbezo.dgc.mobile.ui.notices

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestConsultaEstadoAvisosModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaEstadoAvisosUseCase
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
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.PersonalNoticesSettingsState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The super call is positional and lists the use cases in a different order from this constructor
 * (for example, getValueFromKeyChainUseCase comes first here but later below), so any change to
 * either list must keep each argument in the slot the base class expects. getUserByNifUseCase is
 * both kept as a property and handed to the base.
 */
class PersonalNoticesSettingsViewModel(
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val consultaEstadoAvisosUseCase: ConsultaEstadoAvisosUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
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
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase

) : BaseToolbarsViewModel<PersonalNoticesSettingsState, HomeNavigator.Navigation>(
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
) {
    // This screen leaves the toolbars exactly as the main activity already has them.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

    // The state starts with its defaults; loadData fills userName, subscribedDevicesList and
    // actualDeviceId later.
    override fun createInitialViewState(): PersonalNoticesSettingsState {
        return PersonalNoticesSettingsState()
    }

    fun loadData() {
        executeUseCase {
            try {

                // Progress is shown before any lookup. Both the normal path and the catch path
                // send the matching hide event, so the indicator is always cleared when the block
                // ends.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                //Consulta nombre del contribuyente por NIF
                val finalName: String
                // The NIF comes from the stored active-user preferences. If no user is found, the
                // not-null assertion throws NullPointerException. The catch below handles it
                // through its generic branch, and userName stays at its initial value.
                val activeUserNif =
                    getUserByNifUseCase.execute(getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif)!!
                // Empty parts are skipped. For example, nombre "Ana" with apellido "Ruiz" gives
                // "Ana Ruiz", an empty nombre with "Ruiz" gives " Ruiz" with a leading space, and
                // both empty give "".
                finalName = buildString {
                    if (activeUserNif.nombre.isNotEmpty()) {
                        append(activeUserNif.nombre)
                    }
                    if (activeUserNif.apellido.isNotEmpty()) {
                        append(" ").append(activeUserNif.apellido)
                    }
                }
                // The name is published before the notices query, so it stays on screen even if
                // that query later fails.
                updateViewState { copy(userName = finalName) }
                //Consulta de Estado de avisos
                val actualDeviceId = getValueFromKeyChainUseCase.execute("id_device_key")
                // The request is built from two keychain values. actualDeviceId is read from the
                // same key and stored next to the device list, so the screen can match the current
                // device within it.
                val personalstatus =
                    RequestConsultaEstadoAvisosModel(getValueFromKeyChainUseCase.execute("id_device_key"), getValueFromKeyChainUseCase.execute("pasword_device_key"))
                // A null response throws here and ends in the generic error event. No device list
                // is published in that case.
                val response_consultaEstadoAvisos = consultaEstadoAvisosUseCase.execute(personalstatus)!!
                // Only the exact strings "KO" and "OK" are matched. Any other status, including
                // null, is passed to the base class's unknown-response handling.
                when (response_consultaEstadoAvisos.status){
                    "KO" -> {
                        // Error code "3500" gets its own handling. Every other KO code goes
                        // through the base class's standard KO handling.
                        when(response_consultaEstadoAvisos.codigo_error){
                            "3500" -> {
                                // The log entry joins the code and the message, as in "3500:
                                // <mensaje>". It is flagged for crash reporting only when the
                                // crashlytics field equals "S".
                                LogManager().log(PersonalNoticesSettingsViewModel::class.java.name,response_consultaEstadoAvisos.codigo_error +": "+response_consultaEstadoAvisos.mensaje, response_consultaEstadoAvisos.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                // The restart event carries the server's message as its payload.
                                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response_consultaEstadoAvisos.mensaje))
                            }
                            else -> manageStandardKoResponse(response_consultaEstadoAvisos,PersonalNoticesSettingsViewModel::class.java.name)
                        }
                    }
                    "OK" -> {
                        // Both respuesta and dispositivos must be non-null, or the assertions
                        // throw into the generic error branch. Null entries are dropped, so a list
                        // [a, null, b] is stored as [a, b].
                        updateViewState { copy(subscribedDevicesList = response_consultaEstadoAvisos.respuesta!!.dispositivos!!.filterNotNull(), actualDeviceId = actualDeviceId) }
                    }
                    else ->{
                        manageUnknownResponse(response_consultaEstadoAvisos,PersonalNoticesSettingsViewModel::class.java.name)
                    }
                }

                // This runs after whichever status branch was taken, including the KO and unknown
                // ones.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

            } catch (e: Exception) {
                // Progress is hidden before the error event is sent, so the error is not shown
                // under an active indicator.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Each network exception type maps to its own event id. Any other exception,
                // including a NullPointerException from the not-null assertions above, falls to
                // the last branch.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(22402))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(22401))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(22403))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(22404))
                    }
                }
            }
        }
    }

}
