/*
 * Handles a failed server response for a BaseViewModel: it logs the error code and message, then
 * picks one reaction and emits it as a single event. The branches are tried in order, so the
 * listed codes win over the visible flag, and a response that has an empty code and is not visible
 * emits nothing.
 */
package es.selbezo.dgc.mobile.base

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AND_RESTART
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_COOKIES_CADUCADAS_DIALOG

internal suspend fun BaseViewModel<*, *>.manageStandardKoResponse(className: String, response: ResponseServiceModel) {

    // Every response is logged before any branch runs, and the crashlytics flag "S" sets the
    // boolean argument of the log call.
    LogManager().log(className, "${response.codigo_error}: ${response.mensaje}", response.crashlytics == "S",
            LoggerUtils.LogLevel.ERROR)

    when {
        response.codigo_error == "1025" ||
                response.codigo_error == "1026" ||
                response.codigo_error == "1027" ||
                response.codigo_error == "196" -> {
            // The restart event goes out before local data is deleted, so it is sent even if the
            // deletion fails; any result other than "OK" adds a generic error event.
            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AND_RESTART, response.mensaje))
            if (deleteLocalDataUseCase.execute(Unit) == "OK") {
                LogManager().log(className, "Usuarios y avisos eliminados corractamente", true, LoggerUtils.LogLevel.INFO)
            } else {
                sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, 30307))
            }
        }
        response.codigo_error == "666" -> {
            // Stops at the first cookie deletion that reports KO
            if (deleteCookiesWww9UseCase.execute(Unit) == "KO" ||
                deleteCookiesWww6UseCase.execute(Unit) == "KO" ||
                deleteCookiesWww12UseCase.execute(Unit) == "KO" ||
                deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO") {
                sendSingleEvent(EmaExtraData(60307))
            }
            // These steps run whatever the cookie deletions returned, and the dialog event is sent
            // last.
            val preferences = getPreferencesUseCase.execute(Unit)
            savePreferencesUseCase.execute(ManageStandardKoResponsePreferences(preferences))
            BaseActivity.clearCertificates()
            sendSingleEvent(EmaExtraData(EVENT_SHOW_COOKIES_CADUCADAS_DIALOG))
        }
        response.visible == "S" -> {
            // Both events carry the server message, and the crashlytics flag picks error over
            // notice.
            if (response.crashlytics == "S") {
                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, response.mensaje))
            } else {
                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, response.mensaje))
            }
        }
        response.codigo_error != "" -> {
            // The code itself becomes the event id, so a non-numeric code such as "12A" makes
            // toInt throw NumberFormatException.
            sendSingleEvent(EmaExtraData(response.codigo_error.toInt(), response.mensaje))
        }
        else -> {}
    }
}
