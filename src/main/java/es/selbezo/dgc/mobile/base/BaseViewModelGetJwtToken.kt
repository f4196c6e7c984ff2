/*
 * Requests the JWT for a video-assistance meeting; jwtTokenStep wraps obtenerJwtToken as a
 * coroutine block for the given view model. With a meeting id present, it reads the device id and
 * password from the key chain and calls the JWT use case between show and hide progress events. It
 * then sends a JWT-obtained event with a copy of the meeting data holding the token.
 */
package es.selbezo.dgc.mobile.base

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.model.RequestGetJwtModel
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_JWT_OBTAINED
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_ZOOM_ERROR_INVALID_ARGUMENTS_FROM_WEB_VIEW
import es.selbezo.dgc.mobile.EVENT_ZOOM_INITIALIZED_KO
import es.selbezo.dgc.mobile.model.ZoomMeetingData
import es.selbezo.dgc.mobile.ui.web.WebViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.CoroutineScope

/**
 * Getting the JWT of a video-assistance meeting, as the use-case action BaseViewModel.getJwtToken
 * runs.
 */
internal fun jwtTokenStep(
    zoomMeetingData: ZoomMeetingData,
    viewModel: BaseViewModel<*, *>
): suspend CoroutineScope.() -> Unit = { viewModel.obtenerJwtToken(zoomMeetingData) }

private suspend fun BaseViewModel<*, *>.obtenerJwtToken(zoomMeetingData: ZoomMeetingData) {
    val meetingId = zoomMeetingData.meetingId
    // Null and empty ids both land here; the initialization failure goes out before the
    // invalid-arguments error, and no request is made.
    if (meetingId.isNullOrEmpty()) {
        // Sin id de reunión no se puede pedir el JWT
        sendSingleEvent(EmaExtraData(EVENT_ZOOM_INITIALIZED_KO))
        sendSingleEvent(EmaExtraData(EVENT_ZOOM_ERROR_INVALID_ARGUMENTS_FROM_WEB_VIEW))
    } else {
        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
        // Obtenemos el JWT con las credenciales del dispositivo
        val responseService = getJwtUseCase.execute(
            RequestGetJwtModel(
                id_dispositivo = getValueFromKeyChainUseCase.execute("id_device_key"),
                password_dispositivo = getValueFromKeyChainUseCase.execute("pasword_device_key")
            )
        )
        // Progress is hidden before the status is checked, so it is hidden whatever status comes
        // back.
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

        // Only "OK" and "KO" are handled; any other status sends no further event.
        if (responseService.status == "OK") {
            // Metemos el JWT en el objeto ZoomMeetingData
            if (!responseService.respuesta!!.jwt.isNullOrEmpty()) {
                sendSingleEvent(EmaExtraData(EVENT_JWT_OBTAINED, zoomMeetingData.copy(jwtToken = responseService.respuesta!!.jwt ?: "")))
            } else {
                // El backend no ha devuelto el JWT
                sendSingleEvent(EmaExtraData(EVENT_ZOOM_INITIALIZED_KO))
            }

        } else if (responseService.status == "KO") {
            // Crashlytics reporting is requested only when the response flag equals "S".
            LogManager().log(
                WebViewModel::class.java.name,
                "${responseService.codigo_error}: ${responseService.mensaje}",
                responseService.crashlytics == "S",
                LoggerUtils.LogLevel.ERROR
            )
            // Procesamos el error
            manageStandardKoResponse(responseService, WebViewModel::class.java.name)
        }
    }
}
