/*
 * Submits a dynamic form's key-value fields to a given URL and turns the server's reply into
 * one-off UI events. It also loads the app language into the screen state when the screen starts.
 * The class hands almost all of its constructor dependencies straight to BaseToolbarsViewModel,
 * keeping only the form-submit use case and the preferences manager for itself. Both onStart and
 * submitData run their work inside the base class's executeUseCase wrapper. submitData builds a
 * RequestFormSubmitModel, calls the use case, then picks exactly one event from the reply's
 * status, codigo_error, visible and crashlytics fields.
 */
package es.selbezo.dgc.mobile.ui.dynamicform

import android.os.Build

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestFormSubmitModel
import es.selbezo.dgc.domain.usecase.FormSubmitUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DynamicFormState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

import kotlinx.coroutines.ExperimentalCoroutinesApi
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
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase

/**
 * Only formSubmitUserCase and preferencesManager become properties; every other parameter is
 * forwarded positionally to BaseToolbarsViewModel. There deleteLocalDataUseCase goes first,
 * although it is declared near the end here, so any change to the super call must follow the base
 * constructor's order rather than this list.
 */
@ExperimentalCoroutinesApi
class DynamicFormViewModel (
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
    private val formSubmitUserCase: FormSubmitUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    internal val preferencesManager: PreferencesManager
) :
    BaseToolbarsViewModel<DynamicFormState, HomeNavigator.Navigation>(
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


    // The screen starts from a default DynamicFormState; idiomaApp is filled in later by onStart.
    override fun createInitialViewState() = DynamicFormState()

    // Queues the language load and then returns whatever the base class's onStart returns, so this
    // override never changes that result on its own.
    override fun onStart(inputState: EmaState<DynamicFormState>): Boolean {
      executeUseCase {
          // copy keeps every other field of the current state and replaces only idiomaApp with the
          // language read from preferencesManager.
          updateViewState{ copy(idiomaApp = preferencesManager.getLanguageApp())}
          }
     return super.onStart(inputState)   }

    // Makes no changes to the main activity's toolbars for this screen.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

        }

    // submitUrl and map are passed through unchanged as the request's url and params, and each
    // reply leads to a single sendSingleEvent call chosen by the branches below.
    fun submitData(submitUrl: String, map: Map<String, String>){
        executeUseCase {

                // Besides the caller's data, each request carries fixed values for
                // sistemaOperativo, version_app and APP, plus the device's Android release string
                // from Build.VERSION.RELEASE as versionOS.
                val request = RequestFormSubmitModel(
                    url = submitUrl,
                    sistemaOperativo = "A",
                    versionOS = Build.VERSION.RELEASE,
                    version_app = "5.4.0",
                    APP = "S",
                    params = map)

                // The reply's status field decides the branch, and the string comparisons are
                // exact, so a status such as "ok" in lower case falls through to the generic error
                // event.
                val model = formSubmitUserCase.execute(request)
                 //Check response status
                if (model.status == "OK") {
                    // Success sends the numeric event 6464 with no extra data attached.
                    sendSingleEvent(EmaExtraData(6464)) // Solicitud correcta
                } else if (model.status == "KO") { //ERROR API

                    // Error code "3500" is checked before the visible flag is looked at, so it is
                    // always logged and followed by EVENT_REINICIAR_APP whatever visible says.
                    if (model.codigo_error == "3500") {
                        // The crashlytics field becomes the log call's Boolean, and only the exact
                        // string "S" yields true. The tag is this class's fully qualified name,
                        // and the message joins code and mensaje, so code 3500 with mensaje "x"
                        // logs "3500: x".
                        LogManager().log(DynamicFormViewModel::class.java.name, "${model.codigo_error}: ${model.mensaje}", model.crashlytics ==  "S", LoggerUtils.LogLevel.ERROR)
                        // The server's mensaje travels with the restart event as its extra data.
                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, model.mensaje))
                    } else {
                        // For any other KO code, visible "S" means the server text is sent on, and
                        // the crashlytics flag then only picks between the error event and the
                        // aviso event; no log call is made on this path.
                        if (model.visible == "S") { //cualquier otro codigo de error
                            if (model.crashlytics == "S") sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, model.mensaje)) //Crashlytics activo
                            else sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, model.mensaje)) //Crashlytics no activo
                        } else {
                            // When visible is not "S", the error code itself becomes the event id
                            // and is repeated as the extra data; for example codigo_error "1200"
                            // sends EmaExtraData(1200, "1200").
                            sendSingleEvent(EmaExtraData(model.codigo_error.toInt(),model.codigo_error))
                        }
                    }
                } else { //estado desconocido
                    // Any status other than "OK" or "KO" ends in EVENT_GENERIC_ERROR without a
                    // message.
                    sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR))
                }
        }

    }

    }
