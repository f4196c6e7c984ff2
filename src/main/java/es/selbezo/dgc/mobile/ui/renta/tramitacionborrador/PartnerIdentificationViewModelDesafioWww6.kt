/*
 * Validates a code and PIN through the PIN-validation use case while a progress indicator is
 * shown, then branches on the response status. On "OK" the returned cookies become the active
 * user's www6 cookies alongside the service NIF, go to the www6 cookie use case when there is an
 * active user, and are passed with the other inputs to checkState. A "KO" with error code "3500"
 * is logged and emits an app-restart event, while other KO and unknown statuses go to the shared
 * response handlers. Any exception hides the progress indicator and emits event 23704 carrying the
 * exception message.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS

/**
 * Desafio www6.
 */
@Suppress("LongParameterList")
internal suspend fun PartnerIdentificationViewModel.desafioWww6Block(
    codigo: String,
    pin: String,
    cookiesServicioWww12: String,
    nifServicio: String,
    activeUser: UserModel?,
    nifConyuge: String,
    ejercicio: String,
    cookiesServicioWww9: String,
    isWww6Domain: Boolean,
    datoContrasteServicio: String,
    tipoAutenticacionServicio: String
) {
    try {
        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

        val request = RequestValidarPinModel(
            codigo = codigo,
            pin = pin,
            cookiesWww12 = cookiesServicioWww12,
            futuroTitular = UserModel(),
            isIdsAdicionalesDesafio = false,
            idsAdicionalesDesafio = ""
        )
        val result = validarPinUseCase.execute(request)

        // Progress is hidden as soon as the call returns, before the result is examined, so every
        // branch below runs with the indicator already gone.
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

        // A null result throws here, so the catch block handles it and emits event 23704.
        result!!

        when (result.status) {
            "OK" -> {
                val cookiesServicioWww6 = result.cookies
                // The update copies the stored preferences and changes only the service NIF and
                // the www6 cookies of the active user.
                savePreferencesUseCase.execute {
                    it.copy(
                        preferencesActiveUserModel = it.preferencesActiveUserModel.copy(
                            nifServicio = nifServicio,
                            cookiesServicioWww6 = cookiesServicioWww6
                        )
                    )
                }
                // Without an active user the new cookies skip the www6 cookie use case and reach
                // only the preferences and checkState.
                activeUser?.let {
                    saveCookiesWww6UseCase.execute(cookiesServicioWww6)
                }
                checkState(
                    nifConyuge = nifConyuge,
                    activeUser = activeUser,
                    ejercicio = ejercicio,
                    cookiesServicioWww6 = cookiesServicioWww6,
                    cookiesServicioWww9 = cookiesServicioWww9,
                    cookiesServicioWww12 = cookiesServicioWww12,
                    isWww6Domain = isWww6Domain,
                    nifServicio = nifServicio,
                    datoContrasteServicio = datoContrasteServicio,
                    tipoAutenticacionServicio = tipoAutenticacionServicio
                )
            }
            "KO" -> {
                if (result.codigo_error == "3500") {
                    // The log entry goes to Crashlytics only when the response's crashlytics field
                    // equals "S".
                    LogManager().log(
                        tag = PartnerIdentificationViewModel::class.java.name,
                        message = "${result.codigo_error}: ${result.mensaje}",
                        toCrashlytics = (result.crashlytics == "${'S'}"),
                        logLevel = LoggerUtils.LogLevel.ERROR
                    )
                    sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, result.mensaje))
                } else {
                    manageStandardKoResponse(result, PartnerIdentificationViewModel::class.java.name)
                }
            }
            else -> {
                manageUnknownResponse(result, PartnerIdentificationViewModel::class.java.name)
            }
        }
    } catch (e: java.lang.Exception) {
        LogManager().log(
            tag = PartnerIdentificationViewModel::class.java.name,
            message = e.message.toString(),
            toCrashlytics = true,
            logLevel = LoggerUtils.LogLevel.ERROR
        )
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        sendSingleEvent(EmaExtraData(23704, e.message))
    }
}
