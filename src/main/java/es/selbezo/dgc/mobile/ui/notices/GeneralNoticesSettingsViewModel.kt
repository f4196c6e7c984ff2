/*
 * Lets the user turn subscription to notice categories on and off. Each toggle sends one remote
 * request, and the outcome reaches the view only as one-shot events. A toggle enters through
 * onSwitchElement, which chooses the subscribe or unsubscribe path from the model's checked flag.
 * Both paths read the device identifier and password from the keychain, call their use case and
 * branch on the response status. Both use the same sequence: show progress, call, hide progress,
 * then either a result event or a hand-off to the base class's response handlers.
 */
package es.selbezo.dgc.mobile.ui.notices

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.PerfilSuscripcionModel
import es.selbezo.dgc.domain.model.RequestAltaNovedadesModel
import es.selbezo.dgc.domain.model.RequestBajaNovedadesModel
import es.selbezo.dgc.domain.usecase.AltaNovedadesUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaNovedadesUseCase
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
import es.selbezo.dgc.mobile.EVENT_PROFILE_UPDATED
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.GeneralNoticesSettingsState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Only the two notices use cases are kept as properties; every other dependency goes straight to
 * BaseToolbarsViewModel. The keychain use case used below must therefore resolve to an inherited
 * member, because a plain constructor parameter is not visible inside method bodies. A new
 * dependency that the base constructor also takes has to be forwarded in the super call too.
 */
class GeneralNoticesSettingsViewModel(
    private val altaNovedadesUseCase: AltaNovedadesUseCase,
    private val bajaNovedadesUseCase: BajaNovedadesUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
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
) : BaseToolbarsViewModel<GeneralNoticesSettingsState, HomeNavigator.Navigation>(
    deleteLocalDataUseCase = deleteLocalDataUseCase,
    deleteCookiesWww9UseCase = deleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase = deleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase = deleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase = deleteCookiesSgatIdUsrSedeUseCase,
    getPreferencesUseCase = getPreferencesUseCase,
    savePreferencesUseCase = savePreferencesUseCase,
    inicioSesionReferenciaUseCase = inicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase = applyHashWithSHAUseCase,
    saveCookiesWww9UseCase = saveCookiesWww9UseCase,
    getValueFromKeyChainUseCase = getValueFromKeyChainUseCase,
    inicioSesionDebilUseCase = inicioSesionDebilUseCase,
    saveCookiesWww12UseCase = saveCookiesWww12UseCase,
    readCookiesWww9UseCase = readCookiesWww9UseCase,
    readCookiesWww12UseCase = readCookiesWww12UseCase,
    selectorGuiadoUseCase = selectorGuiadoUseCase,
    getTitularUseCase = getTitularUseCase,
    obtenerClaveMovilUseCase = obtenerClaveMovilUseCase,
    validarClaveMovilUseCase = validarClaveMovilUseCase,
    saveCookiesWww6UseCase = saveCookiesWww6UseCase,
    obtenerPinUseCase = obtenerPinUseCase,
    validarPinUseCase = validarPinUseCase,
    getCertificadosUseCase = getCertificadosUseCase,
    deleteCertificadoUseCase = deleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase = autenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase = validarPinAdicionalesUseCase,
    borradoresRentaUseCase = borradoresRentaUseCase,
    checkRatificacionDomicilioUseCase = checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase = consultaExpedientesUseCase,
    consultaPresentacionUseCase = consultaPresentacionUseCase,
    controlAccesoUseCase = controlAccesoUseCase,
    deleteUserFromDbUseCase = deleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase = descargaSubmenuDinamicoUseCase,
    estadoCivilUseCase = estadoCivilUseCase,
    getBrowserLoggedUrlUseCase = getBrowserLoggedUrlUseCase,
    getUserByNifUseCase = getUserByNifUseCase,
    presentaDeclaracionRentaUseCase = presentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase = readCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase = readCookiesWww6UseCase,
    tieneSesPrevioUseCase = tieneSesPrevioUseCase,
    validacionReferenciaServletUseCase = validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase = readCookiesAppMovilUseCase,
    getJwtUseCase = getJwtUseCase
) {
    // The initial state is a default GeneralNoticesSettingsState, and no method in this class
    // changes it afterwards.
    override fun createInitialViewState(): GeneralNoticesSettingsState =
        GeneralNoticesSettingsState()

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

    // isChecked is read as the state the user wants. A model with isChecked = true and
    // codigoCategoria "X" ends in altaNovedadesUseCase with suscripcion "X". The same model with
    // isChecked = false goes to bajaNovedadesUseCase with the same code.
    fun onSwitchElement(perfilSuscripcion: PerfilSuscripcionModel) {
        if (perfilSuscripcion.isChecked)
            subscribeGeneralNotices(perfilSuscripcion.codigoCategoria)
        else
            unsubscribeGeneralNotices(perfilSuscripcion.codigoCategoria)
    }

    /**
     * Function to suscribe to general notices
     */
    private fun subscribeGeneralNotices(profile: String) {
        // The request runs inside the base class's executeUseCase block. Every failure inside it,
        // including keychain reads and a null response, is caught by the try below, so the
        // progress indicator is always cleared.
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The request carries the keychain values stored under "id_device_key" and
                // "pasword_device_key" as device credentials, the fixed APP value "S" and the
                // category code as suscripcion. The keychain reads run after the show-progress
                // event, so their failures also land in the catch block.
                val subscribeNotices = altaNovedadesUseCase.execute(
                    RequestAltaNovedadesModel(
                        APP = "S",
                        id_dispositivo = getValueFromKeyChainUseCase.execute("id_device_key"),
                        password_dispositivo = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                        suscripcion = profile
                    )
                )

                // Progress is hidden before any branching, so every outcome below, including the
                // restart event, is sent after the indicator has been cleared.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // The !! turns a null response into a NullPointerException. That exception matches
                // none of the named types in the catch block, so it is reported with the generic
                // 21904 event. Statuses other than "OK" and "KO", including null, go to
                // manageUnknownResponse.
                when (subscribeNotices!!.status) {
                    "OK" -> {
                        // Success only emits the profile-updated event; no state is changed here.
                        sendSingleEvent(EmaExtraData(EVENT_PROFILE_UPDATED))
                    }
                    "KO" -> {
                        // Within "KO", only error code "3500" is handled in this class. Any other
                        // code, including null, goes to manageStandardKoResponse with this class's
                        // name as the tag.
                        when (subscribeNotices.codigo_error) {
                            "3500" -> {
                                // Logs at ERROR level as "code: message", for example "3500: "
                                // followed by mensaje. The entry is also sent to Crashlytics only
                                // when the response's crashlytics field is exactly "S"; any other
                                // value or null keeps it local.
                                LogManager().log(
                                    tag = GeneralNoticesSettingsViewModel::class.java.name,
                                    message = "${subscribeNotices.codigo_error}: ${subscribeNotices.mensaje}",
                                    toCrashlytics = subscribeNotices.crashlytics == "S",
                                    logLevel = LoggerUtils.LogLevel.ERROR
                                )
                                // The server message travels with the restart event as its extra
                                // payload, so the receiver gets both the event and the text.
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        subscribeNotices.mensaje
                                    )
                                )
                            }

                            else -> manageStandardKoResponse(
                                subscribeNotices,
                                GeneralNoticesSettingsViewModel::class.java.name
                            )
                        }
                    }
                    else -> manageUnknownResponse(
                        subscribeNotices,
                        GeneralNoticesSettingsViewModel::class.java.name
                    )
                }
            } catch (e: Exception) {
                // The failure may have happened after the show event and before the normal hide
                // event, so this second hide is needed to avoid leaving the indicator visible. An
                // exception thrown after the normal hide, for example inside the base handlers,
                // leads to a second hide event.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Each named exception type maps to its own numeric event code in the 219xx range.
                // The else branch takes every other exception, including the one raised by the
                // null-response check.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(21902))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(21901))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(21903))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(21904))
                    }
                }
            }
        }
    }

    /**
     * Function to unsuscribe to general notices
     */
    private fun unsubscribeGeneralNotices(profile: String) {
        // Mirrors subscribeGeneralNotices step for step, using bajaNovedadesUseCase and
        // RequestBajaNovedadesModel. Nothing is shared between the two paths except the base class
        // helpers, so a change to response handling in one path has to be repeated in the other.
        executeUseCase {
            try {
                // Shown before the keychain reads and the request, so both are covered by the
                // indicator and by the matching hide in the catch block.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // Same credentials and fixed APP value as the subscribe request; only the request
                // type and use case differ, and the category is again sent as suscripcion.
                val unsubscribeNotices = bajaNovedadesUseCase.execute(
                    RequestBajaNovedadesModel(
                        APP = "S",
                        id_dispositivo = getValueFromKeyChainUseCase.execute("id_device_key"),
                        password_dispositivo = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                        suscripcion = profile
                    )
                )
                // Hidden before inspecting the response, so the branches below never run with the
                // indicator still showing.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // As in the subscribe path, a null response throws at !! and ends in the generic
                // 22004 event. Statuses other than "OK" and "KO" go to manageUnknownResponse.
                when (unsubscribeNotices!!.status) {
                    "OK" -> {
                        sendSingleEvent(EmaExtraData(EVENT_PROFILE_UPDATED))
                    }
                    "KO" -> {
                        // Only "3500" is handled locally; every other KO code, or a missing one,
                        // is delegated to manageStandardKoResponse.
                        when (unsubscribeNotices.codigo_error) {
                            "3500" -> {
                                // Same logging rule as the subscribe path: ERROR level always, and
                                // Crashlytics only when crashlytics equals "S".
                                LogManager().log(
                                    tag = GeneralNoticesSettingsViewModel::class.java.name,
                                    message = "${unsubscribeNotices.codigo_error}: ${unsubscribeNotices.mensaje}",
                                    toCrashlytics = unsubscribeNotices.crashlytics == "S",
                                    logLevel = LoggerUtils.LogLevel.ERROR
                                )
                                // The restart event carries mensaje as its payload, exactly as in
                                // the subscribe path.
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        unsubscribeNotices.mensaje
                                    )
                                )
                            }
                            else -> manageStandardKoResponse(
                                unsubscribeNotices,
                                GeneralNoticesSettingsViewModel::class.java.name
                            )
                        }
                    }
                    else -> manageUnknownResponse(
                        unsubscribeNotices, GeneralNoticesSettingsViewModel::class.java.name
                    )
                }
            } catch (e: Exception) {
                // Clears the indicator for failures raised before or after the normal hide event.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Unsubscribe failures use the 220xx codes, parallel to the 219xx codes of the
                // subscribe path. The view therefore receives a different code for the same
                // exception type depending on which operation failed. Anything not matching a
                // named type, including the null-response case, falls to 22004.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(22002))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(22001))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(22003))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(22004))
                    }
                }
            }
        }
    }
}
