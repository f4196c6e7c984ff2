/*
 * Requests a device-activation PIN, taking the SMS route when the app-key flag is explicitly
 * false. Otherwise it shows progress, sends a freshly generated code through obtenerPinUseCase,
 * hides progress and stores the code in the view state. It then routes the response by status:
 * server messages on OK, an app restart on KO code 3500, and shared handlers for any other KO or
 * unknown status.
 */
package es.selbezo.dgc.mobile.ui.wallet

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.getGenerateRandomCode
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS

internal suspend fun ActivateDeviceViewModel.obtenerPinPorAppOSms(
    activadoAppClave: Boolean?,
    usuario: UserModel,
    cookiesW12: String) {
    // Only an explicit false takes the SMS route; both null and true request the PIN through the
    // app.
    if (activadoAppClave == false) {
        reintentarPorSms(usuario, cookiesW12)
    } else {
        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
        val codigoGenerado = getGenerateRandomCode()
        val respuestaApp =
            obtenerPinUseCase.execute(
                RequestObtenerPinModel(
                    "S",
                    codigoGenerado,
                    "json",
                    null,
                    null,
                    cookiesW12,
                    "",
                    "",
                    false,
                    false,
                    ""
                )
            )
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        // The generated code is stored even when the response turns out KO or unknown.
        updateViewState {
            copy(codigo = codigoGenerado)
        }
        // respuestaApp is asserted non-null, so a null result from execute throws here.
        when (respuestaApp!!.status) {
            "OK" -> {
                if (respuestaApp.visible == "S") {
                    // The crashlytics flag chooses error or warning presentation for the same
                    // server message.
                    if (respuestaApp.crashlytics == "S") {
                        sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, respuestaApp.mensaje))
                    } else {
                        sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, respuestaApp.mensaje))
                    }
                }
            }
            "KO" -> {
                // Code 3500 is logged at error level, with the crashlytics flag passed through,
                // and then triggers the restart event.
                if (respuestaApp.codigo_error.equals("3500")) {
                    LogManager().log(
                        ActivateDeviceViewModel::class.java.name,
                        "${respuestaApp.codigo_error}: ${respuestaApp.mensaje}",
                        respuestaApp.crashlytics == "S",
                        LoggerUtils.LogLevel.ERROR)
                    sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, respuestaApp.mensaje))
                } else {
                    manageStandardKoResponse(
                        respuestaApp,
                        ActivateDeviceViewModel::class.java.name)
                }
            }
            else -> {
                manageUnknownResponse(
                    respuestaApp,
                    ActivateDeviceViewModel::class.java.name)
            }
        }
    }
}
